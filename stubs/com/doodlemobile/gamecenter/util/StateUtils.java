/*
 * Stand-in for the vendor SDK's cross-promotion state (ad part): there are never new games to
 * show, so isFinished answers false.
 */
package com.doodlemobile.gamecenter.util;

import android.content.Context;

public final class StateUtils {
	private StateUtils() {
	}

	public static boolean isFinished(Context context) {
		return false;
	}
}
