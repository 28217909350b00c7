/*
 * Shows the promoted game across the whole screen, with hit regions fixed by screen fractions
 * rather than by the image. The constructor measures the display, places the close and click
 * regions by orientation and leaves the view hidden. Touches act on finger lift. Both closing and
 * clicking send message 1 to GameCenter's handler, and a click also records "hasclicked" and opens
 * the game's market URL.
 */
package com.doodlemobile.gamecenter.fullscreen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.doodlemobile.gamecenter.GameCenter;
import com.doodlemobile.gamecenter.GameCenterUtil;
import com.doodlemobile.gamecenter.storage.PrefsStore;

public final class FullScreenView extends RelativeLayout {

	private Activity activity;
	private FullScreenGame game;
	private Bitmap image = null;
	private DisplayMetrics metrics;
	
	private Rect closeArea;
	private Rect clickArea;
	private boolean clicked = false;
	
	public FullScreenView(Activity a, FullScreenGame g, Bitmap i) {
		super(a);
		activity = a;
		game = g;
		image = i;
		
		metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		// Example: landscape 1920x1080 gives close Rect(1728, 0, 1920, 216) and click Rect(320,
		// 720, 960, 1080). A square screen takes the portrait branch.
		boolean horizontal = (metrics.widthPixels > metrics.heightPixels) ? true : false;
		if (horizontal) {
			closeArea = new Rect(metrics.widthPixels * 9 / 10, 0, metrics.widthPixels, metrics.heightPixels / 5);
			clickArea = new Rect(metrics.widthPixels / 6, metrics.heightPixels * 2 / 3, metrics.widthPixels / 2, metrics.heightPixels);
		} else {
			closeArea = new Rect(metrics.widthPixels * 4 / 5, 0, metrics.widthPixels, metrics.heightPixels / 10);
			clickArea = new Rect(0, metrics.heightPixels * 4 / 5, metrics.widthPixels / 2, metrics.heightPixels);
		}
		
		this.setFocusableInTouchMode(true);
		this.requestFocus();
		this.setVisibility(View.GONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_UP) {
			if (isInside(e, closeArea)) {
				if (GameCenter.getActivity() != null)
					GameCenter.getHandler(activity).sendEmptyMessage(1);
			}
			else if (isInside(e, clickArea)) {
				this.clicked = true;
				PrefsStore.getInstance(activity).putBoolean("hasclicked", this.clicked);
				
				Uri uri = null;
				try {
					uri = Uri.parse(game.getMarketUrl());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					activity.startActivity(intent);
					
					// The view is hidden only when the intent starts; the click event and message
					// 1 follow even if it fails.
					this.setVisibility(View.GONE);			
				} catch (Exception ex) {
					Toast.makeText(activity, "Open Android Market Failed ... ", Toast.LENGTH_SHORT).show();
					ex.printStackTrace();
				}
				
				GameCenterUtil.logEvent(game.packageName, "Clicks", "FullScreen_" + game.packageName);
				
				GameCenter.getHandler(activity).sendEmptyMessage(1);
			}
		}
		// Every touch returns true, so nothing underneath receives touches that reach this view.
		return true;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && GameCenter.getActivity() != null) {
			GameCenter.getHandler(activity).sendEmptyMessage(1);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back press lets onKeyUp handle it with message 1.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * The comparisons are strict, so a touch exactly on an edge misses.
	 */
	private static boolean isInside(MotionEvent e, Rect r) {
		return (e.getX() > r.left && e.getX() < r.right && 
				e.getY() > r.top && e.getY() < r.bottom);
	}
}
