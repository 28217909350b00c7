/*
 * Receives the billing setup result for a PurchaseManager. Only a successful setup, with the
 * helper still present, sets setupDone, which allows buying, and then starts an inventory query
 * whose results go to the manager's queryListener.
 */
package com.doodlemobile.gamecenter.billing;

import android.util.Log;

import com.doodlemobile.gamecenter.billing.util.AdSource.SetupListener;
import com.doodlemobile.gamecenter.billing.util.IabResult;

public final class PurchaseSetupListener implements SetupListener {

	final PurchaseManager purchaseManager;

	public PurchaseSetupListener(PurchaseManager purchaseManager) {
		this.purchaseManager = purchaseManager;
	}

	@Override
	public final void onSetupFinished(IabResult result) {
		Log.d("DoodleStore", "Setup finished.");
		// On a failed setup, setupDone stays false, so buy() keeps refusing.
		if (!result.isSuccess()) {
			return;
		}
		// Have we been disposed of in the meantime? If so, quit.
		if (purchaseManager.iabHelper == null)
			return;
		purchaseManager.setupDone = true;
		// IAB is fully set up. Now, let's get an inventory of stuff we own.
		Log.d("DoodleStore", "Setup successful. Querying inventory.");
		try {
			purchaseManager.iabHelper.queryInventoryAsync(purchaseManager.queryListener);
		} catch (IllegalStateException e) {
			// A query that cannot start is only printed; setupDone stays true.
			e.printStackTrace();
		}
	}
}
