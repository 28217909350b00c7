/*
 * Stand-in for the vendor SDK's saved order id (billing part, local store that really works): the
 * order id of the last purchase paid out, kept in the SharedPreferences file "gamecenter_orders"
 * of the activity handed to GameCenter.init.
 */
package com.doodlemobile.gamecenter.storage;

import android.content.Context;

import com.doodlemobile.gamecenter.GameCenter;

public final class OrderIdStore {
	private OrderIdStore() {
	}

	public static String getSavedOrderId() {
		return GameCenter.getActivity().getSharedPreferences("gamecenter_orders", Context.MODE_PRIVATE)
				.getString("orderId", null);
	}

	public static void saveOrderId(String orderId) {
		GameCenter.getActivity().getSharedPreferences("gamecenter_orders", Context.MODE_PRIVATE).edit()
				.putString("orderId", orderId).commit();
	}
}
