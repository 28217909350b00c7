/*
 * Starts the Android app: initializes GameCenter, builds the PurchaseManager with its seven
 * products, wires the billing helper and its consume callback, then hands the game its platform
 * services. All billing wiring happens before initialize, and onActivityResult and onDestroy route
 * billing results and cleanup through the same PurchaseManager.
 */
package com.bradetor.criminal.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.bradetor.criminal.MainGame;
import com.doodlemobile.gamecenter.GameCenter;
import com.doodlemobile.gamecenter.billing.PurchaseManager;
import com.doodlemobile.gamecenter.billing.PurchaseSetupListener;
import com.doodlemobile.gamecenter.billing.util.AdRequest;
import com.doodlemobile.gamecenter.billing.util.AdSource;
import com.doodlemobile.gamecenter.fullscreen.FullScreenState;

// The start: the vendor SDK, the store with its seven products, then the game.
public class AndroidLauncher extends AndroidApplication {
	// Not a real store key: the billing stand-in never sends it anywhere.
	private static final String STORE_KEY = "no-store-key";

	PurchaseManager purchaseManager;

	// PlatformBridge.setLevel sends the product index (0-5 shop, 6 limited offer) here.
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameCenter.init(this);

		purchaseManager = new PurchaseManager(STORE_KEY,
				new BonusReward("coins_1500", 1500, 1, false),
				new BonusReward("coins_3900", 3900, 1, true),
				new BonusReward("coins_9000", 9000, 1, true),
				new BonusReward("coins_19500", 19500, 1, true),
				new BonusReward("coins_51000", 51000, 1, true),
				new BonusReward("coins_105000", 105000, 1, true),
				new TimeSkipReward("time_skip"));
		purchaseManager.activity = this;
		// A completed purchase is consumed through the billing helper; the consume listener grants it.
		FullScreenState.requestListener = new FullScreenState.AdRequestListener() {
			@Override
			public void onRequest(AdSource source, AdRequest request, AdSource.AdSourceType type) {
				source.consumeAsync(request, type);
			}
		};
		purchaseManager.iabHelper = new AdSource(this, STORE_KEY);
		purchaseManager.iabHelper.startSetup(new PurchaseSetupListener(purchaseManager));

		handler = purchaseManager.purchaseHandler;

		// initialize runs last, after the store wiring, and gives MainGame its sign-in, platform
		// bridge and AndroidLogger.
		initialize(new MainGame(new FacebookSignIn(), new PlatformBridge(this), new AndroidLogger()));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The purchase manager gets the result first; the activity's own handling runs only when
		// it returns false.
		if (!purchaseManager.onActivityResult2(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		// The helper is disposed before super.onDestroy and the field cleared, so a second pass
		// through here skips the dispose.
		if (purchaseManager.iabHelper != null) {
			purchaseManager.iabHelper.dispose();
			purchaseManager.iabHelper = null;
		}
		super.onDestroy();
	}
}
