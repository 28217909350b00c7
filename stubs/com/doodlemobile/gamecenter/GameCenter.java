/*
 * Stand-in for the vendor SDK's ad and cross-promotion centre (ad part), written from the
 * project's calls. No ad and no cross-promotion ever shows: every message code sent to the
 * handler is a no-op "no ad", except 17 (show the exit ad), which finds no ad and calls the
 * ShowListener's onShow() at once, 8 (rate the app), which opens the market page of this app, and
 * 9 (start the ads), which runs the game's cross-promotion loader on the network stand-in (which
 * answers nothing).
 * init(activity) also sets the daily-reward calendar's time from the device clock.
 */
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;

import com.doodlemobile.gamecenter.fullscreen.FullScreenLoader;
import com.doodlemobile.gamecenter.fullscreen.ShowListener;
import com.doodlemobile.gamecenter.orders.OrderIdStore;

public final class GameCenter {
	private static Activity activity;
	private static Handler handler;
	private static ShowListener showListener;

	private GameCenter() {
	}

	public static void init(Activity a) {
		activity = a;
		OrderIdStore.time = System.currentTimeMillis();
	}

	public static Activity getActivity() {
		return activity;
	}

	public static Handler getHandler(Activity a) {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					if (msg.what == 17 && showListener != null) {
						showListener.onShow();
					} else if (msg.what == 9 && activity != null) {
						new FullScreenLoader().execute();
					} else if (msg.what == 8 && activity != null) {
						try {
							activity.startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id=" + activity.getPackageName())));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			};
		}
		return handler;
	}

	/** No exit ad is ever on screen. */
	public static boolean isPaused() {
		return false;
	}

	public static void setShowListener(ShowListener listener) {
		showListener = listener;
	}

	public static DisplayMetrics getDisplayMetrics() {
		return activity == null ? null : activity.getResources().getDisplayMetrics();
	}

	/** 2 (large images) when the screen is larger than the game's 480x800 design size, else 1. */
	public static int getResolutionType() {
		DisplayMetrics m = getDisplayMetrics();
		return m != null && Math.max(m.widthPixels, m.heightPixels) > 800 ? 2 : 1;
	}
}
