package com.bradetor.util;

import com.badlogic.gdx.f.a.a.a;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f_2;
import com.badlogic.gdx.utils.a_2;
import com.bradetor.criminal.MainGame;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.scene3.TracingScene;

import java.util.HashMap;

/**
 * Holds hint actors. Labels are removed from the queue each time they are shown; other hints are
 * not removed by showNextHint.
 */
public final class HintQueue {
	public b_2 hintContainer;
	public b_2 currentHint;
	private TracingScene scene;
	private a_2<b_2> hintQueue = new a_2<b_2>();
	private HashMap<b_2, com.badlogic.gdx.f.a.e> hintGroups = new HashMap<b_2, com.badlogic.gdx.f.a.e>();
	private int hintCount = 0;
	private Class hintType;
	private int hintId;

	public HintQueue(Class type, int level2) {
		hintType = type;
		hintId = level2;
	}

	public HintQueue(TracingScene scene2, Class type, int level) {
		this(type, level);
		scene = scene2;
	}

	public final void addHintLabel(com.badlogic.gdx.f.a.e hintImageGroup, String hint) {
		com.badlogic.gdx.graphics.g2d.b font = (com.badlogic.gdx.graphics.g2d.b) GameAssets.getInstance().assetManager.a("default_noshadow.fnt");
		com.badlogic.gdx.f.a.b.g hintLabel = new com.badlogic.gdx.f.a.b.g(hint,
				new com.badlogic.gdx.f.a.b.g.a(font, com.badlogic.gdx.graphics.b.c));
		hintLabel.setPosition(50, 400);
		hintLabel.setWidth(380);
		hintLabel.a(1);
		hintLabel.a();
		hintImageGroup.addActor(hintLabel);
		enqueueInGroup(hintLabel, hintImageGroup);
		// Starts hidden, and the action set up in showNextHint makes it visible.
		hintLabel.setVisible(false);
	}

	public final void enqueue(final b_2 hint) {
		hintQueue.a(hint);
	}

	public final void enqueueInGroup (final b_2 hintDialog, final com.badlogic.gdx.f.a.e hintGroup) {
		hintQueue.a(hintDialog);
		hintGroups.put(hintDialog, hintGroup);
	}

	/** 删除一个提示 */
	public final void removeHint(b_2 hint) {
		synchronized (this) {
			// currentHint is cleared first, so showNextHint takes a new hint instead of
			// emphasising a removed one.
			if (currentHint == hint) currentHint = null;
			hintQueue.b(hint, true);
			if (hintGroups.containsKey(hint)) hintGroups.remove(hint);
		}
	}

	/** 删除当前提示；若没有当前提示，则删除队首的提示 */
	public final void dismissHint() {
		// removeHint locks this again; Java monitors are reentrant, so nesting does not block.
		synchronized (this) {
			if (currentHint != null)
				removeHint(currentHint);
			else
				removeHint(hintQueue.b());
		}
	}

	/**
	 * 显示下一个提示；若当前提示仍在显示，则重新强调它并返回false。
	 * 没有剩余提示时弹出通知并返回false
	 */
	public final boolean showNextHint() {
		boolean hintChanged = true;
		synchronized (this) {
			if (hintQueue.b > 0) {
				// A hint whose actor has no parent counts as finished, so a new one is taken.
				if (currentHint == null || currentHint.getParent() == null) {
					// hintCount rises only when a new hint is taken, not when the current one is
					// emphasised again.
					if (scene != null)
						MainGame.getInstance().analytics.log(hintType, hintId, hintCount++);
					else
						MainGame.getInstance().analytics.logCount(hintType, hintId, hintCount++);
					currentHint = hintQueue.b();
				} else
					hintChanged = false;
				final com.badlogic.gdx.f.a.e hintGroup = hintGroups.get(currentHint);
				if (hintGroups.containsKey(currentHint) && hintGroup != hintContainer) {
					if (scene.childScenes.b(hintGroup)) {
						// Adding the group again to its own parent moves it to the end, so it
						// draws on top.
						hintGroup.getParent().addActor(hintGroup);
						hintGroup.setVisible(true);
						hintContainer.setVisible(false);
					} else {
						scene.showGroup(hintGroup);
					}
				} else {
					if (hintGroup == hintContainer) {
						if (!hintContainer.isVisible()) {
							scene.returnToRoot();
						}
					}
					// Scroll so the hint lands at x 240, clamped to [-480, 0]. For example, hint x
					// 600 gives -360, x 100 gives 140 which becomes 0, and x 900 gives -660 which
					// becomes -480.
					float newX = 240 - currentHint.getX();
					if (newX < -480)
						newX = -480;
					else if (newX > 0) newX = 0;
					hintContainer.setX(newX);
				}
				// Earlier actions are cleared so repeated requests don't stack animations.
				currentHint.clearActions();
				if (currentHint instanceof com.badlogic.gdx.f.a.b.g) {
					hintQueue.b(currentHint, true);
					currentHint.addAction(a.a(a.a(new Runnable() {
						public void run () {
							currentHint.setVisible(true);
						}
					}), a.a(2, a.a(a.a(0f, 0.5f), a.a(1f, 0.5f))), a.a(2f), a.a(0f, 1f), a.a(new Runnable() {
						public void run () {
							currentHint.setVisible(false);
						}
					})));
				} else {
					currentHint.addAction(a.a(a.a(new com.badlogic.gdx.graphics.b(1, 1, 0.2f, 1), 0f, null)
							, a.a(5, a.a(a.a(0f, 0.5f), a.a(1f, 0.5f))), a.a(com.badlogic.gdx.graphics.b.c, 0f, null)));
				}
			} else {
				// Empty queue: return false after the notification.
				hintChanged = false;
				DialogManager.showNotification("GOOD LUCK", "From now on you are on your own!", null);
				f_2.a.a("MyLog", "There's no hint remain but player still want a hint.");
			}
		}
		// True only when a new hint was taken.
		return hintChanged;
	}

	public static String getHintContent (int number) {
		return MainGame.getInstance().hints.a(number).a("content");
	}
}
