/*
 * Runs in-app purchases of a fixed list of ProductItem objects through the AdSource billing
 * helper. A message posted to purchaseHandler picks a product by index and starts buy(), which
 * gets a buy intent from the billing service and launches it with request code 10001. The activity
 * must pass its results to onActivityResult2, which hands them to the helper or queries the
 * inventory again. Purchase and inventory results both reach FullScreenState.requestListener with
 * consumeListener, which grants matching products once consumption is reported. Before buying,
 * iabHelper and activity must be assigned and setupDone must be set, which PurchaseSetupListener
 * does after setup succeeds.
 */
package com.doodlemobile.gamecenter.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.doodlemobile.gamecenter.storage.OrderIdStore;
import com.doodlemobile.gamecenter.billing.util.AdRequest;
import com.doodlemobile.gamecenter.billing.util.AdSource;
import com.doodlemobile.gamecenter.billing.util.AdSource.AdSourceType;
import com.doodlemobile.gamecenter.billing.util.AdSource.PurchaseListener;
import com.doodlemobile.gamecenter.billing.util.AdSource.QueryInventoryListener;
import com.doodlemobile.gamecenter.billing.util.IabResult;
import com.doodlemobile.gamecenter.billing.util.Inventory;
import com.doodlemobile.gamecenter.fullscreen.FullScreenState;

public final class PurchaseManager {
	// The helper object
	public AdSource iabHelper;
	/**
	 * Must be assigned by the caller before buying: buy() launches the intent on it and the
	 * purchase listener writes its shared preferences, while showToast alone checks it for null.
	 */
	public Activity activity;

	public String storeKey;
	/**
	 * Stays false until PurchaseSetupListener sees a successful setup; while false, buy() only
	 * shows a toast.
	 */
	boolean setupDone = false;
	/**
	 * The array order matters, because purchaseHandler uses msg.what as an index into it.
	 */
	ProductItem[] products;

	public boolean enabled = true;
	/**
	 * Set to true after a verified purchase and saved as "has-purchased" in the "store"
	 * preferences; nothing shown sets it back to false.
	 */
	public boolean purchased = false;

	/**
	 * msg.what must be a valid index: what = 1 buys products[1], and an out-of-range value throws
	 * ArrayIndexOutOfBoundsException inside handleMessage.
	 */
	public Handler purchaseHandler;

	public PurchaseManager(String key, ProductItem... products) {
		this.storeKey = key;
		// The array is cloned, so later changes to the caller's array do not change which product
		// an index selects.
		this.products = products.clone();
		   purchaseHandler = new Handler() {
	            @Override
	            public final void handleMessage(Message msg) {
	            	 ProductItem item = PurchaseManager.this.products[msg.what];
	            	 PurchaseManager.this.buy(item);
	            }
	        };
	}
	/**
	 * Every failure inside the flow calls flagEndAsync before reporting, so no async operation is
	 * left marked as running; the checks at the start throw IllegalStateException, which is only
	 * printed.
	 */
	private void buy(ProductItem selection) {
		if (!setupDone) {
			Log.e("DoodleStore", "**** TrivialDrive Error: "
					+ "Not support, sorry!");
			showToast("Not support, sorry!");
			return;
		}
		// The sku doubles as the developer payload, see verifyPurchase().
		Log.d("DoodleStore", "Buy start.");
		// The payload is the sku, so verifyPurchase can later match a returned purchase to a known
		// product.
		String payload = selection.getSku();

		try {
			String sku = selection.getSku();
			iabHelper.checkNotDisposed();
			iabHelper.checkSetupDone("launchPurchaseFlow");
			iabHelper.flagStartAsync("launchPurchaseFlow");
			if ("inapp".equals("subs") && !iabHelper.subscriptionsSupported) {
				IabResult result = new IabResult(-1009, "Subscriptions are not available.");
				iabHelper.flagEndAsync();
				if (purchaseListener != null) {
					purchaseListener.onIabPurchaseFinished(result, null);
				}
			} else {
				try {
					iabHelper.logDebug("Constructing buy intent for " + sku + ", item type: inapp");
					// The billing service is asked for a buy intent with API version 3, the
					// package name, the sku, the "inapp" type and the payload.
					Bundle buyIntentBundle = iabHelper.billingService.getBuyIntent(3,
							iabHelper.context.getPackageName(), sku, "inapp", payload);
					int response = iabHelper.getResponseCodeFromBundle(buyIntentBundle);
					// Any non-zero response code is a failure and is handed to purchaseListener
					// with that code.
					if (response != 0) {
						iabHelper.logError("Unable to buy item, Error response: " + AdSource.getResponseDesc(response));
						iabHelper.flagEndAsync();
						IabResult result = new IabResult(response, "Unable to buy item");
						if (purchaseListener != null) {
							purchaseListener.onIabPurchaseFinished(result, null);
						}
					} else {
						PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
						iabHelper.logDebug("Launching buy intent for " + sku + ". Request code: 10001");
						// The request code, listener and item type are stored on the helper so
						// that the result forwarded by onActivityResult2 can be matched to this
						// purchase.
						iabHelper.requestCode = 10001;
						iabHelper.purchaseListener = purchaseListener;
						iabHelper.purchasingItemType = "inapp";
						activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 10001, new Intent(),
								Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
					}
				} catch (IntentSender.SendIntentException e) {
					iabHelper.logError("SendIntentException while launching purchase flow for sku " + sku);
					e.printStackTrace();
					iabHelper.flagEndAsync();
					IabResult result = new IabResult(-1004, "Failed to send intent.");
					if (purchaseListener != null) {
						purchaseListener.onIabPurchaseFinished(result, null);
					}
				} catch (RemoteException e) {
					iabHelper.logError("RemoteException while launching purchase flow for sku " + sku);
					e.printStackTrace();
					iabHelper.flagEndAsync();
					IabResult result = new IabResult(-1001, "Remote exception while starting purchase flow");
					if (purchaseListener != null) {
						purchaseListener.onIabPurchaseFinished(result, null);
					}
				} catch (NullPointerException e) {
					iabHelper.logError("NullPointerException while launching purchase flow for sku " + sku);
					e.printStackTrace();
					iabHelper.flagEndAsync();
					IabResult result = new IabResult(-1011, "NullPointer exception while starting purchase flow");
					if (purchaseListener != null) {
						purchaseListener.onIabPurchaseFinished(result, null);
					}
				}
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	public final boolean onActivityResult2(int requestCode, int resultCode, Intent data) {
		Log.d("DoodleStore", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// Only request code 10001 is handled here; any other code returns false so the caller can
		// deal with it.
		if (requestCode == 10001) {
			if (iabHelper == null)
				return true;

			// No result data: query the inventory again instead
			if (data == null && requestCode == 10001) {
				try {
					// With no result data, the inventory is queried again so that a purchase that
					// did complete is still delivered through queryListener.
					iabHelper.queryInventoryAsync(queryListener);
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
				return true;
			}
			// Pass on the activity result to the helper for handling
			if (iabHelper.handleActivityResult(requestCode, resultCode, data)) {
				Log.d("DoodleStore", "onActivityResult handled by IABUtil.");
				return true;
			}
		}
		return false;
	}

	/**
	 * Verifies the developer payload of a purchase.
	 */
	final boolean verifyPurchase(AdRequest purchase) {
		// Case-insensitive match: a payload "coins_100" is accepted when some product's sku is
		// "COINS_100".
		for(ProductItem item : products){
			if(item.getSku().equalsIgnoreCase(purchase.developerPayload)){
				return true;
			}
		}
		return false;
	}

	 /**
	  * Hands every configured product's purchase, as found in the queried inventory, to the
	  * request listener.
	  */
	 QueryInventoryListener queryListener = new QueryInventoryListener() {
		@Override
		public final void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d("DoodleStore", "Query inventory finished.");

			// Have we been disposed of in the meantime? If so, quit.
			if (iabHelper == null)
				return;

			// Is it a failure?
			if (result.isFailure()) {
				Log.d("DoodleStore", "Failed to query inventory: " + result);
				// A failure ends the query unless its response code is 6; with code 6 and a
				// non-null inventory, the code goes on as if the query had succeeded.
				if(result.response != 6){
					return;
				}
				Log.d("DoodleStore", "query inventory code 6, we should add money");
				if(inventory == null){
					Log.d("DoodleStore", "but inventory is null");
					return;
				}
			}
			Log.d("DoodleStore", "Query inventory was successful.");
			if (FullScreenState.requestListener != null) {
				for (ProductItem product : products) {
					// The lookup gives null for a sku with no purchase in the inventory, and that
					// null is still passed to the listener.
					AdRequest addPurchase = inventory.purchaseMap.get(product.getSku());
					FullScreenState.requestListener.onRequest(iabHelper, addPurchase, consumeListener);
				}
			}
		}
	};

	/**
	 * A purchase counts only if it succeeded and its payload matches a product; it is then
	 * recorded and handed on for consumption.
	 */
	PurchaseListener purchaseListener = new PurchaseListener() {
		@Override
		public final void onIabPurchaseFinished(IabResult result, AdRequest purchase) {
			Log.d("DoodleStore", "Purchase finished: " + result + ", purchase: " + purchase);

			// if we were disposed of in the meantime, quit.
			if (iabHelper == null)
				return;

			if (result.isFailure()) {
				Log.d("DoodleStore", "Error purchasing: " + result);
				return;
			}
			if (!verifyPurchase(purchase)) {
				Log.d("DoodleStore", "Error purchasing. Authenticity verification failed.");
				return;
			}

			Log.d("DoodleStore", "Purchase successful.");
			showToast("Thank you!");
			purchased = true;
			// commit() writes the flag synchronously, before the consumption request starts.
			activity.getSharedPreferences("store", Context.MODE_PRIVATE).edit().putBoolean("has-purchased", purchased)
					.commit();
			
			
			if (FullScreenState.requestListener != null) {
					FullScreenState.requestListener.onRequest(iabHelper, purchase, consumeListener);
			}
		}
	};

	/**
	 * A product is granted only after consumption is reported; every product whose sku equals the
	 * purchase's sku is granted, so duplicate skus grant more than once.
	 */
	AdSourceType consumeListener = new AdSourceType() {

		@Override
		public final void onConsumeFinished(AdRequest purchase, IabResult result) {
			Log.d("DoodleStore", "Consumption finished. Purchase: " + purchase + ", result: " + result);

			// if we were disposed of in the meantime, quit.
			if (iabHelper == null)
				return;

			if (result.isSuccess()) {
				// successfully consumed, so we apply the effects of the item
				for (ProductItem product : products) {
					if (purchase.sku.equals(product.getSku())) {
						product.grant();
					}
				}
			}else if (result.response == 6){
				Log.d("DoodleStore", "while consuming result code is 6, we should add money, but check orderId first");
				//先检测orderId再加钱
				if(purchase.orderId != null){
					// Only the last saved orderId is compared: with "A" saved, a purchase with
					// orderId "A" grants nothing, while "B" is saved and then granted.
					if(purchase.orderId.equalsIgnoreCase(OrderIdStore.getSavedOrderId())){
						//如果相同，就不加钱
						Log.d("DoodleStore", "orderId check failed!, IDs are the same");
					}else{
						Log.d("DoodleStore", "orderId: " + purchase.orderId +", saved ID: " + OrderIdStore.getSavedOrderId());
						OrderIdStore.saveOrderId(purchase.orderId);
						Log.d("DoodleStore", "orderId check success, add money now");
						for (ProductItem product : products) {
							if (purchase.sku.equals(product.getSku())) {
								product.grant();
							}
						}
					}
				}
			}
			else {
				Log.d("DoodleStore", "Error while consuming: " + result);
			}
			Log.d("DoodleStore", "End consumption flow.");
		}
	};

	/**
	 * Any exception from showing the toast is printed and not rethrown.
	 */
	final void showToast(String message) {
		try {
			if (activity != null)
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
