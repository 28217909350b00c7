/*
 * Covers the coin shop and the limited-time offer when purchases cannot go through: buying shows
 * the "Not support, sorry!" toast and changes no saved value. The shop test also reopens the shop
 * during its fade-out and checks that it ends up shown.
 */
package com.bradetor.criminal.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.HomeScreenTest;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.testing.GameHarness;
import com.bradetor.testing.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	@Test
	public void buyingCoinsIsRefusedWithoutTheStore() {
		GameHarness game = HomeScreenTest.home();
		game.tap("addCoin");
		ShopPanel shop = Play.dialog(ShopPanel.class);
		assertTrue(GameHarness.shown(shop));
		// The third section's button is refused: the coins stay 0 and ad-free stays off.
		game.tap(GameHarness.in(shop, "section_2", "button"));
		assertEquals("Not support, sorry!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, SaveData.getCoins());
		assertFalse(SaveData.isAdFree());

		// hide starts the fade, and 0.2 seconds is before it ends, so showShop arrives mid-fade. A
		// second later the shop must still be shown rather than hidden by the fade finishing.
		shop.hide();
		game.run(0.2f);
		DialogManager.showShop(); // shown again while the fade-out still runs
		game.run(1);
		assertTrue(GameHarness.shown(shop));
	}

	@Test
	public void theLimitedOfferCountsDownAndIsRefusedWithoutTheStore() {
		GameHarness game = HomeScreenTest.home();
		game.tap("offer");
		LimitedTimeOfferDialog offer = DialogManager.limitedTimeOfferDialog;
		assertTrue(GameHarness.shown(offer));
		// The countdown starts just under 48 hours; only the prefix is compared, because the
		// seconds depend on elapsed time.
		assertTrue(((Label) offer.findActor("timeCounter")).getText().toString().startsWith("Time Left:    47:59:"));
		game.tap(offer.findActor("button"));
		assertEquals("Not support, sorry!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, SaveData.getBurgers());
	}
}
