/*
 * Stand-in for the vendor SDK's device utilities and analytics (analytics part): the device values
 * are plain local ones; logEvent sends nothing and does nothing.
 */
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

public final class GameCenterUtil {
	private GameCenterUtil() {
	}

	public static String getDeviceId() {
		Activity a = GameCenter.getActivity();
		String id = a == null ? null : Settings.Secure.getString(a.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public static String getLocale() {
		return Locale.getDefault().toString();
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	/** No cross-promoted games are known here. */
	public static String getInstalledGames() {
		return "";
	}

	public static String getSourceName() {
		Activity a = GameCenter.getActivity();
		return a == null ? "" : a.getPackageName();
	}

	public static void logEvent(String packageName, String action, String label) {
	}
}
