/*
 * Drives the purchase flow of the launched game with no store. Each test takes the activity's
 * PurchaseManager by reflection and calls its purchase or consume listener directly, with a
 * hand-built IabResult and AdRequest. It then checks the toast, and the coins, ad-free flag and
 * burger count that SaveData keeps. Every test starts from a fresh launch, so coins begin at 0.
 */
package com.doodlemobile.gamecenter.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.HomeScreenTest;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.testing.GameHarness;
import com.doodlemobile.gamecenter.billing.util.AdRequest;
import com.doodlemobile.gamecenter.billing.util.IabResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The store never pays here; these tests hand in the purchase the store would report. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest {

	/**
	 * Reads the private purchaseManager field of the harness's activity; setAccessible is needed
	 * because the field is not public. If the field is renamed, every test here fails with
	 * NoSuchFieldException.
	 */
	private static PurchaseManager store(GameHarness game) throws ReflectiveOperationException {
		Field field = game.activity.getClass().getDeclaredField("purchaseManager");
		field.setAccessible(true);
		return (PurchaseManager) field.get(game.activity);
	}

	/**
	 * Only sku, developerPayload and orderId are set. The tests pass the sku as the payload for a
	 * matching purchase and a different payload for a mismatch.
	 */
	private static AdRequest purchase(String sku, String payload, String orderId) {
		AdRequest purchase = new AdRequest();
		purchase.sku = sku;
		purchase.developerPayload = payload;
		purchase.orderId = orderId;
		return purchase;
	}

	@Test
	public void aCompletedPurchaseIsConsumedThenGranted() throws Exception {
		PurchaseManager store = store(GameHarness.launch());
		// Result code 0 with a payload equal to the sku should be consumed and then granted: the
		// thank-you toast, all 3900 coins and the ad-free flag.
		store.purchaseListener.onIabPurchaseFinished(new IabResult(0, "OK"), purchase("coins_3900", "coins_3900", "A"));
		assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());
		assertEquals(3900, SaveData.getCoins());
		assertTrue(SaveData.isAdFree());
	}

	@Test
	public void aPurchaseForAnotherProductIsNotGranted() throws Exception {
		PurchaseManager store = store(GameHarness.launch());
		// Same sku and result as above, but the payload other does not match, so nothing is
		// granted: coins stay 0 and ads stay on.
		store.purchaseListener.onIabPurchaseFinished(new IabResult(0, "OK"), purchase("coins_3900", "other", "A"));
		assertEquals(0, SaveData.getCoins());
		assertFalse(SaveData.isAdFree());
	}

	@Test
	public void anOrderAlreadyOwnedIsPaidOnce() throws Exception {
		PurchaseManager store = store(GameHarness.launch());
		// The same code-6 result for order B is reported twice. Coins reach 1500, not 3000, so the
		// order is paid once, and this pack does not turn ads off.
		IabResult owned = new IabResult(6, "owned");
		store.consumeListener.onConsumeFinished(purchase("coins_1500", "coins_1500", "B"), owned);
		store.consumeListener.onConsumeFinished(purchase("coins_1500", "coins_1500", "B"), owned);
		assertEquals(1500, SaveData.getCoins());
		assertFalse(SaveData.isAdFree());
	}

	@Test
	public void theLimitedOfferGivesFoodAndCoinsAndEnds() throws Exception {
		// Starts from the home screen, whose foods dialog's burger count is read below.
		GameHarness game = HomeScreenTest.home();
		store(game).purchaseListener.onIabPurchaseFinished(new IabResult(0, "OK"), purchase("time_skip", "time_skip", "C"));
		// Lets the game run so the grant reaches the foods dialog before its burger label is read.
		game.run(1);
		assertEquals(8, SaveData.getBurgers());
		assertEquals(3000, SaveData.getCoins());
		assertTrue(SaveData.isAdFree());
		assertEquals("8", ((Label) ((Group) DialogManager.foodsDialog.findActor("burger")).findActor("count")).getText().toString());
		// The offer ends by moving the first launch time back. At least 48 × 3600 × 1000 =
		// 172800000 ms must now lie between it and the current time.
		assertTrue(System.currentTimeMillis() - SaveData.getFirstLaunchTime() >= 48 * 3600 * 1000L);
	}
}
