/*
 * Shop dialog with six purchase sections. Each section's button logs its price to analytics and
 * passes its section index to the task manager's setLevel. Sections 1 to 5 also carry an ADFree
 * badge, which removeAds hides. show() checks the saved ad-free flag each time before the dialog
 * opens.
 */
package com.bradetor.criminal.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.bradetor.criminal.MainGame;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.PressScaleListener;

public final class ShopPanel extends BaseDialog {
	private static final int NUM_PRODUCTS = 5;
	private Actor[] adButtons = new Actor[NUM_PRODUCTS];
	private boolean adsEnabled = true;
	/**
	 * Indexed by section, 0 to 5, so it holds one more entry than NUM_PRODUCTS.
	 */
	int[] prices = {1500, 3900, 9000, 19500, 51000, 105000};

	public ShopPanel(Group group) {
		super(group);

		findActor("close").addListener(new PressScaleListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				hide();
			}
		});

		for (int i = 0; i < NUM_PRODUCTS + 1; i++) {
			Group section = (Group) contentGroup.findActor("section_" + i);
			Actor button = section.findActor("button");
			// Section 0 has no ADFree badge, so the badges of sections 1 to 5 go into slots 0 to
			// 4.
			if (i > 0) {
				adButtons[i - 1] = section.findActor("ADFree");
			}

			// Copied to a final local so that each listener keeps its own section index.
			final int index = i;
			button.addListener(new PressScaleListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					MainGame.getInstance2().analytics.log(prices[index], false);
					MainGame.getInstance2().taskManager.setLevel(index);
				}
			});
		}
	}

	public void removeAds() {
		adsEnabled = false;
		for (int i = 0; i < NUM_PRODUCTS; i++) {
			adButtons[i].setVisible(false);
		}
	}

	@Override
	final void show() {
		// Once adsEnabled is false, later shows skip removeAds, so it runs from here at most once.
		if (adsEnabled && SaveData.isAdFree()) {
			removeAds();
		}

		super.show();
	}

	/**
	 * Public, because SaveData.removeAds closes the shop from another package.
	 */
	@Override
	public final void hide() {
		super.hide();
	}
}
