/*
 * Stand-in for the vendor SDK's in-app billing helper (billing part). There is no store here:
 * startSetup reports "Billing unavailable" (response 3), so PurchaseManager never completes its
 * setup and the game stays unpaid; the inventory query, the buy intent and activity results answer
 * the same failure. consumeAsync hands the purchase it is given back to the listener as consumed
 * (a null purchase is "not owned"); since this stand-in never produces a purchase, only a test's
 * own call can hand one in.
 */
package com.doodlemobile.gamecenter.billing.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

public final class AdSource {
	public interface SetupListener {
		void onSetupFinished(IabResult result);
	}

	public interface QueryInventoryListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface PurchaseListener {
		void onIabPurchaseFinished(IabResult result, AdRequest purchase);
	}

	/** Told when a consume has finished. */
	public interface AdSourceType {
		void onConsumeFinished(AdRequest purchase, IabResult result);
	}

	public interface BillingService {
		Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload)
				throws RemoteException;
	}

	private static final int UNAVAILABLE = 3;

	public Context context;
	public boolean subscriptionsSupported = false;
	public int requestCode;
	public PurchaseListener purchaseListener;
	public String purchasingItemType;
	public final BillingService billingService = new BillingService() {
		@Override
		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
			Bundle b = new Bundle();
			b.putInt("RESPONSE_CODE", UNAVAILABLE);
			return b;
		}
	};

	private boolean setupDone = false;
	private boolean disposed = false;
	private String asyncOperation;

	public AdSource(Context context, String key) {
		this.context = context.getApplicationContext();
	}

	public void startSetup(SetupListener listener) {
		checkNotDisposed();
		logDebug("Starting setup.");
		listener.onSetupFinished(new IabResult(UNAVAILABLE, "Billing unavailable"));
	}

	public void dispose() {
		disposed = true;
		setupDone = false;
		purchaseListener = null;
		context = null;
	}

	public void checkNotDisposed() {
		if (disposed) {
			throw new IllegalStateException("Billing helper was disposed of.");
		}
	}

	public void checkSetupDone(String operation) {
		if (!setupDone) {
			throw new IllegalStateException("Billing helper is not set up. Can't perform operation: " + operation);
		}
	}

	public void flagStartAsync(String operation) {
		if (asyncOperation != null) {
			throw new IllegalStateException("Can't start async operation (" + operation
					+ ") because another async operation (" + asyncOperation + ") is in progress.");
		}
		asyncOperation = operation;
	}

	public void flagEndAsync() {
		asyncOperation = null;
	}

	public void queryInventoryAsync(QueryInventoryListener listener) {
		checkNotDisposed();
		listener.onQueryInventoryFinished(new IabResult(UNAVAILABLE, "Billing unavailable"), null);
	}

	public void consumeAsync(AdRequest purchase, AdSourceType listener) {
		checkNotDisposed();
		listener.onConsumeFinished(purchase, purchase == null ? new IabResult(8, "Item not owned")
				: new IabResult(0, "Successful consume of sku " + purchase.sku));
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != this.requestCode) {
			return false;
		}
		flagEndAsync();
		if (purchaseListener != null) {
			purchaseListener.onIabPurchaseFinished(new IabResult(UNAVAILABLE, "Billing unavailable"), null);
		}
		return true;
	}

	public int getResponseCodeFromBundle(Bundle b) {
		return b.getInt("RESPONSE_CODE", 0);
	}

	public static String getResponseDesc(int code) {
		return code == 0 ? "OK" : code == UNAVAILABLE ? "Billing unavailable" : "Error " + code;
	}

	public void logDebug(String msg) {
		Log.d("AdSource", msg);
	}

	public void logError(String msg) {
		Log.e("AdSource", msg);
	}
}
