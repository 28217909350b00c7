/*
 * Manages three reusable case item panels, taken from the loaded UI as itemPanel_0 to itemPanel_2,
 * through a pool, and holds the progress bar, progress label and the victim, weapon and killer
 * images. Panels enter the pool at construction and return through hideImmediately, or through
 * hide(true) once its action sequence ends. Each return runs reset, which moves the panel 480
 * units right. show then sets its row and queues the action that brings it back. Pressing a
 * panel's button switches the case screen to tab 3, and hide plays the check animation over the
 * button while its text is hidden.
 */
package com.bradetor.criminal.casescreen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.bradetor.criminal.SoundPlayer;
import com.bradetor.util.FrameAnimation;
import com.bradetor.util.MainGame;
import com.bradetor.util.PressScaleListener;
import com.bradetor.util.cocostudio.ui.widget.ProgressBar;

public final class CasePanel {
	/**
	 * ItemPanel is Poolable, so every free calls reset on the returned panel; the only panels in
	 * the pool are the three freed in the constructor.
	 */
	public Pool<ItemPanel> itemGroupPool = new Pool<ItemPanel>(3) {
		@Override
		protected ItemPanel newObject () {
			return null;
		}
	};
	/**
	 * Four frames of the check region, indices 1 to 4, shared by every panel's FrameAnimation.
	 */
	private Array<TextureRegion> checks;
	ProgressBar progressBar;
	Label progressPercent;
	Image victim, weapon, killer;
	private CaseScreen caseMenuScreen;

	CasePanel (Group caseMenuUI, CaseScreen caseMenuScreen) {
		this.caseMenuScreen = caseMenuScreen;
		TextureAtlas atlas = MainGame.getInstance().assetManager.a("ui/CaseMain.atlas");
		checks = new Array<TextureRegion>();
		checks.add(atlas.a("check", 1));
		checks.add(atlas.a("check", 2));
		checks.add(atlas.a("check", 3));
		checks.add(atlas.a("check", 4));

		progressBar = (ProgressBar) caseMenuUI.findActor("progress");
		progressPercent = (Label) caseMenuUI.findActor("progressPercent");
		progressBar.setProgress(0.5f);

		victim = (Image) caseMenuUI.findActor("victim");

		weapon = (Image) caseMenuUI.findActor("weapon");

		killer = (Image) caseMenuUI.findActor("killer");

		// Freeing each new panel here already runs reset, so every panel starts 480 units right of
		// its layout position: a panel laid out at x=20 sits at x=500 until show is called.
		for (int i = 0; i < 3; i++) {
			ItemPanel itemPanel = new ItemPanel((Group) caseMenuUI.findActor("itemPanel_" + i));
			itemGroupPool.free(itemPanel);
		}
	}

	public final class ItemPanel implements Pool.Poolable {
		Group itemPanel, button;
		public String name;
		Image missionIcon, starOrEnergyIcon;
		int tab;
		Label title, costCount, buttonText;
		FrameAnimation animation;
		/**
		 * Kept in a field so reset can add the same listener back after clearing the button.
		 */
		ClickListener clickListener = new PressScaleListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				caseMenuScreen.switchTab(3);
			}
		};

		ItemPanel (Group itemPanelUI) {
			itemPanel = itemPanelUI;
			missionIcon = (Image) itemPanel.findActor("missionIcon");
			starOrEnergyIcon = (Image) itemPanel.findActor("starOrEnergyIcon");
			title = (Label) itemPanel.findActor("title");
			title.setAlignment(Align.left);
			costCount = (Label) itemPanel.findActor("costCount");
			costCount.setAlignment(Align.left);
			button = (Group) itemPanel.findActor("button");
			button.addListener(clickListener);
			buttonText = (Label) button.findActor("text");
			buttonText.setAlignment(Align.center);
			animation = new FrameAnimation(checks);
			animation.setVisible(false);
			button.addActor(animation);
			animation.setPosition(50, 10);
		}

		@Override
		public void reset () {
			itemPanel.getColor().a = 1.0f;
			itemPanel.setX(itemPanel.getX() + 480.0f);//因为它要从出现的地点回到被占有的地点，说以会超出界限
			// clearListeners drops every listener, so the click listener must be added again or
			// the button would stop switching tabs.
			button.clearListeners();
			button.addListener(clickListener);
		}

		/**
		 * Returns the panel to the pool without the sound or animation that hide plays; touch
		 * stays off until show.
		 */
		public void hideImmediately () {
			itemPanel.setTouchable(Touchable.disabled);
			itemGroupPool.free(this);
		}

		/**
		 * With reset false the panel stays out of the pool after the sequence and remains
		 * untouchable.
		 */
		public void hide (final boolean reset) {
			SoundPlayer.playCheckSound();
			itemPanel.setTouchable(Touchable.disabled);
			itemPanel.addAction(Actions.a(Actions.run(new Runnable() {
				@Override
				public void run () {
					// Restarting stateTime makes the check animation play from its first frame
					// each time.
					animation.stateTime = 0.0f;
					animation.setVisible(true);
					buttonText.setVisible(false);
				}
			}), Actions.a(0.8f), Actions.b(Actions.a(0.0f, 0.8f), Actions.b(0.0f, -100.0f, 0.8f, null)), Actions.run(new Runnable() {
				public void run () {
					animation.setVisible(false);
					buttonText.setVisible(true);
					if (reset) itemGroupPool.free(ItemPanel.this);
				}
			})));
		}

		void show (int slot) {
			// Rows are 100 units apart from the top: slot 0 gives y=365, slot 1 y=265, slot 2
			// y=165.
			itemPanel.setY(365 - slot * 100);
			// Clearing first drops any pending hide sequence, so its final step cannot free the
			// panel after it has been shown.
			itemPanel.clearActions();
			itemPanel.addAction(Actions.b(-480.0f, 0.0f, 0.2f, null));
			// childrenOnly lets the button take touches again after hide or hideImmediately
			// disabled them.
			itemPanel.setTouchable(Touchable.childrenOnly);
		}
	}
}
