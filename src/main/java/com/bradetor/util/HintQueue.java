/*
 * Queues hint actors and brings them up one at a time. Hints are added by enqueue, enqueueInGroup
 * or addHintLabel. showNextHint takes the head of the queue when no current hint is on stage,
 * reveals the group the hint belongs to or scrolls hintContainer to it, then runs a flashing
 * action on it. Label hints leave the queue as soon as they are shown; other hints stay until
 * removeHint or dismissHint drops them. Every change is made while holding the instance's lock,
 * and hintCount goes up once for each newly taken hint and is sent to analytics.
 */
package com.bradetor.util;

import com.badlogic.gdx.f.a.a.a;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.bradetor.criminal.MainGame;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.scene3.TracingScene;

import java.util.HashMap;

public final class HintQueue {
	public Actor hintContainer;
	public Actor currentHint;
	/**
	 * The two-argument constructor leaves this null, and a null scene selects the investigation
	 * analytics call in showNextHint.
	 */
	private TracingScene scene;
	private Array<Actor> hintQueue = new Array<Actor>();
	/**
	 * Links a hint to the group that must be shown for it; hints added with enqueue have no entry
	 * here.
	 */
	private HashMap<Actor, com.badlogic.gdx.scenes.scene2d.Group> hintGroups = new HashMap<Actor, com.badlogic.gdx.scenes.scene2d.Group>();
	private int hintCount = 0;
	private Class hintType;
	private int hintId;

	public HintQueue(Class type, int id) {
		hintType = type;
		hintId = id;
	}

	public HintQueue(TracingScene scene, Class type, int id) {
		this(type, id);
		this.scene = scene;
	}

	public final void addHintLabel(com.badlogic.gdx.scenes.scene2d.Group hintImageGroup, String hint) {
		com.badlogic.gdx.graphics.g2d.BitmapFont font = (com.badlogic.gdx.graphics.g2d.BitmapFont) MainGame.getInstance().assetManager.a("default_noshadow.fnt");
		com.badlogic.gdx.scenes.scene2d.ui.Label hintLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label(hint,
				new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(font, com.badlogic.gdx.graphics.Color.c));
		// Labels get a fixed position and width and start hidden; only the action started in
		// showNextHint makes them visible.
		hintLabel.setPosition(50, 400);
		hintLabel.setWidth(380);
		hintLabel.a(1);
		hintLabel.a();
		hintImageGroup.addActor(hintLabel);
		// The label is queued with its own group, so showNextHint reveals that group when the
		// label's turn comes.
		enqueueInGroup(hintLabel, hintImageGroup);
		hintLabel.setVisible(false);
	}

	public final void enqueue(final Actor hint) {
		hintQueue.a(hint);
	}

	public final void enqueueInGroup (final Actor hintDialog, final com.badlogic.gdx.scenes.scene2d.Group hintGroup) {
		hintQueue.a(hintDialog);
		hintGroups.put(hintDialog, hintGroup);
	}

	/** 删除一个提示 */
	public final void removeHint(Actor hint) {
		synchronized (this) {
			// Clearing currentHint lets the next showNextHint call take a new hint from the queue.
			if (currentHint == hint) currentHint = null;
			hintQueue.b(hint, true);
			if (hintGroups.containsKey(hint)) hintGroups.remove(hint);
		}
	}

	/** 删除当前提示；若没有当前提示，则删除队首的提示 */
	public final void dismissHint() {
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
				// A current hint that no longer has a parent counts as gone; otherwise the same
				// hint is emphasized again and the method reports no change.
				if (currentHint == null || currentHint.getParent() == null) {
					if (scene != null)
						MainGame.getInstance2().analytics.logTracingHint(hintType, hintId, hintCount++);
					else
						MainGame.getInstance2().analytics.logInvestigationHint(hintType, hintId, hintCount++);
					currentHint = hintQueue.b();
				} else
					hintChanged = false;
				final com.badlogic.gdx.scenes.scene2d.Group hintGroup = hintGroups.get(currentHint);
				// If scene.childScenes.b(hintGroup) holds, re-adding the group to its own parent
				// moves it to the end of the child list, so it is drawn on top; it is then shown
				// and hintContainer is hidden. In every other case scene.showGroup takes over.
				if (hintGroups.containsKey(currentHint) && hintGroup != hintContainer) {
					if (scene.childScenes.b(hintGroup)) {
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
					// Centers the hint horizontally and clamps the result to the range -480..0: x
					// 500 gives -260, x 900 gives -480, and x 100 gives 0.
					float newX = 240 - currentHint.getX();
					if (newX < -480)
						newX = -480;
					else if (newX > 0) newX = 0;
					hintContainer.setX(newX);
				}
				// Clearing the old actions makes a repeated request restart the effect instead of
				// stacking a second one on top.
				currentHint.clearActions();
				if (currentHint instanceof com.badlogic.gdx.scenes.scene2d.ui.Label) {
					// A label leaves the queue here, so each label is shown only once.
					hintQueue.b(currentHint, true);
					// The label is kept here: the hint may be dismissed or replaced before the
					// runnables run.
					final Actor label = currentHint;
					// The first runnable shows the label and the last one hides it again, so the
					// label is visible only while the sequence runs.
					currentHint.addAction(a.a(a.a(new Runnable() {
						public void run () {
							label.setVisible(true);
						}
					}), a.a(2, a.a(a.a(0f, 0.5f), a.a(1f, 0.5f))), a.a(2f), a.a(0f, 1f), a.a(new Runnable() {
						public void run () {
							label.setVisible(false);
						}
					})));
				} else {
					currentHint.addAction(a.a(a.a(new com.badlogic.gdx.graphics.Color(1, 1, 0.2f, 1), 0f, null)
							, a.a(5, a.a(a.a(0f, 0.5f), a.a(1f, 0.5f))), a.a(com.badlogic.gdx.graphics.Color.c, 0f, null)));
				}
			} else {
				// With the queue empty, the player gets a notification and the method returns
				// false.
				hintChanged = false;
				DialogManager.showNotification("GOOD LUCK", "From now on you are on your own!", null);
				Gdx.app.a("MyLog", "There's no hint remain but player still want a hint.");
			}
		}
		return hintChanged;
	}

	public static String getHintContent (int number) {
		// Reads the "content" field of hint entry number from MainGame's hints.
		return MainGame.getInstance2().hints.a(number).a("content");
	}
}
