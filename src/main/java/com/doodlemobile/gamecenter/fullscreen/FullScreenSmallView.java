/*
 * Shows the promoted game as a centered, animated picture over the current activity, with a close
 * region and a click region. The constructor keeps the game, bitmap and screen metrics and leaves
 * the view hidden. show2 must then inflate the layout and compute both regions, and addToActivity
 * makes the view visible on the UI thread. Touches are tested against the regions by hand. The
 * close region sends message 16 to GameCenter's handler. The click region records "hasclicked",
 * opens the game's market URL and sends messages 16 and 1.
 */
package com.doodlemobile.gamecenter.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.doodlemobile.gamecenter.GameCenter;
import com.doodlemobile.gamecenter.GameCenterUtil;
import com.doodlemobile.gamecenter.storage.PrefsStore;

public final class FullScreenSmallView extends RelativeLayout {

	private Activity activity;
	private FullScreenGame game;
	private Bitmap image = null;
	private DisplayMetrics metrics;

	/**
	 * Both rectangles are in this view's coordinates, which match the screen because addToActivity
	 * sizes the view to the full display.
	 */
	private Rect closeArea;
	private Rect clickArea;
	private boolean clicked = false;
	/**
	 * Selects the touch mode. When false, the view acts on finger lift and swallows every touch.
	 * When true, it acts on finger down and lets other touches pass through.
	 */
	private boolean downTouch = false;

	public FullScreenSmallView(Activity a, FullScreenGame g, Bitmap i) {
		super(a);
		activity = a;
		game = g;
		image = i;

		// Shared metrics are preferred, and the display is measured only when GameCenter has none.
		if (GameCenter.getDisplayMetrics() == null) {
            metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        
        else {
            metrics = GameCenter.getDisplayMetrics();
        }

		// Taking focus lets the view receive the back key in onKeyDown and onKeyUp.
		this.setFocusableInTouchMode(true);
		this.requestFocus();
		this.setVisibility(View.GONE);
	}

	/**
	 * width and height are percentages of the screen: width sizes the image box and height sizes
	 * the frame box. Layout and ids are looked up by name in the host package, so the host app
	 * must contain these resource names.
	 */
	public FullScreenSmallView show2(int width, int height, boolean downTouch) {
		this.downTouch = downTouch;

		View view = null;
		try {
			this.removeAllViews();

			final String packageName = activity.getPackageName();

			final LayoutInflater inflater = (LayoutInflater) 
				activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			final int smallViewLayoutId =  activity.getResources().getIdentifier(
					"dm_fullscreen_small", "layout", packageName);
				view = inflater.inflate(smallViewLayoutId, null);
			
			if (this.downTouch) {
				final int fullscreen_mask_id = activity.getResources().getIdentifier(
						"dm_fullscreen_mask", "id", packageName);
				final ImageView imageview_mask = (ImageView) view
						.findViewById(fullscreen_mask_id);

				imageview_mask.setVisibility(View.GONE);
			}
				
			final int fullscreen_relativelayout_id = activity.getResources().getIdentifier(
					"dm_fullscreen_relativelayout", "id", packageName);
			final RelativeLayout relativelayout = (RelativeLayout) view
					.findViewById(fullscreen_relativelayout_id);
			
			// add image bitmap
			final int fullscreen_image_id = activity.getResources().getIdentifier(
					"dm_fullscreen_image", "id", packageName);
			final ImageView imageview = (ImageView) view
					.findViewById(fullscreen_image_id);
			imageview.setBackgroundDrawable(new BitmapDrawable(image));

			final int fullscreen_imagelayout_id = activity.getResources().getIdentifier(
					"dm_fullscreen_imagelayout", "id", packageName);
			final RelativeLayout imagelayout = (RelativeLayout) view
					.findViewById(fullscreen_imagelayout_id);
			int layout_w;
			int layout_h;
			// These give the image's size as a fraction of the screen on each side. The box is
			// shrunk along one side so that it keeps the image's aspect ratio.
			float w = (float) image.getWidth() / metrics.widthPixels;
			float h = (float) image.getHeight() / metrics.heightPixels;
			if (w != 0 && h != 0) {
				if (w < h) {
					// Example: on a 1080x1920 screen with a 540x1440 image and width 80, w is 0.5
					// and h is 0.75. layout_w is 1080*80/100 = 864, times 0.5/0.75, giving 576,
					// and layout_h is 1536. The ratio 576/1536 matches 540/1440. The percent step
					// uses integer division before the float factor is applied.
					layout_w = (int) (metrics.widthPixels * width / 100 * w / h);
					layout_h = metrics.heightPixels * width / 100;
				} else {
					layout_w = metrics.widthPixels * width / 100;
					layout_h = (int) (metrics.heightPixels * width / 100 * h / w);
				}
			} else {
				// A zero-size image gives no ratio, so the box falls back to the plain percentage
				// of each screen side.
				layout_w = metrics.widthPixels * width / 100;
				layout_h = metrics.heightPixels * width / 100;
			}

			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
					layout_w, layout_h);
			rp.addRule(RelativeLayout.CENTER_IN_PARENT);
			imagelayout.setLayoutParams(rp);

			// The box is centered, so its corner sits at half the spare space; in the example,
			// startX is 252 and startY is 192.
			int startX = (metrics.widthPixels - layout_w) / 2, startY = (metrics.heightPixels - layout_h) / 2;
			if (w < h) {
				// Tall boxes put the close region in the right tenth and top fifth, giving
				// Rect(770, 192, 828, 499) in the example; wide boxes use the right fifth and top
				// tenth. The click region is the whole box, and onTouchEvent tests the close
				// region first, so a touch in the overlap closes.
				closeArea = new Rect(startX + layout_w * 9 / 10, startY, startX
						+ layout_w, startY + layout_h / 5);
				clickArea = new Rect(startX, startY, startX + layout_w, startY
						+ layout_h);
			} else {
				closeArea = new Rect(startX + layout_w * 4 / 5, startY, startX
						+ layout_w, startY + layout_h / 10);
				clickArea = new Rect(startX, startY, startX + layout_w, startY
						+ layout_h);
			}

			int fullscreen_framelayout_id = activity.getResources().getIdentifier(
					"dm_fullscreen_framelayout", "id", packageName);
			
			RelativeLayout framelayout = (RelativeLayout) view
					.findViewById(fullscreen_framelayout_id);
			
			// The same ratio logic sizes the frame box, but using the height percentage.
			if (w != 0 && h != 0) {
				if (w < h) {
					layout_w = (int) (metrics.widthPixels*height/100 * w / h);
					layout_h = metrics.heightPixels*height/100;
				} else {
					layout_w = metrics.widthPixels*height/100;
					layout_h = (int) (metrics.heightPixels*height/100 * h / w);
				}
			} else {
				layout_w = metrics.widthPixels*height/100;
				layout_h = metrics.heightPixels*height/100;
			}

			RelativeLayout.LayoutParams rp1 = new RelativeLayout.LayoutParams(
					layout_w, layout_h);
			rp1.addRule(RelativeLayout.CENTER_IN_PARENT);
			framelayout.setLayoutParams(rp1);

			// The fade from transparent and the growth from a tenth of full size about the center
			// run together for 500 ms.
			AnimationSet set = new AnimationSet(true);

			AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);
			set.addAnimation(alphaAnimation);
			
			ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.5f, 
					Animation.RELATIVE_TO_SELF, 0.5f);
			set.addAnimation(scaleAnimation);

			set.setDuration(500);

			relativelayout.startAnimation(set);
			
		} catch (Exception e) { 
			e.printStackTrace();
			Log.e("FullScreenSmall", "Exception status: dm_fullscreen_small view=" + view);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			Log.e("FullScreenSmall", "OutOfMemoryError status: dm_fullscreen_small view=" + view);
			throw e;
		}
		
		this.addView(view);
		return this;
	}

	public void addToActivity() {
		if (activity != null) {
			// Posting to the UI thread lets this be called from any thread. The view fills the
			// screen, which the region coordinates rely on.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					setVisibility(View.VISIBLE);
					
					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
							metrics.widthPixels, metrics.heightPixels,Gravity.CENTER );
					activity.addContentView(FullScreenSmallView.this, lp);
					
					GameCenterUtil.logEvent(game.packageName, "Appear", "FullScreen_Small_" + game.packageName);
				}
			});
		}
	}
	
	public boolean isShowing()
	{
	    return (this.getVisibility() == View.VISIBLE);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (!downTouch) {
			// Every other action is consumed in this mode, so touches never reach views
			// underneath.
			if (e.getAction() != MotionEvent.ACTION_UP) {
				return true;
			}
			// This branch sends message 16 only if GameCenter.getActivity is not null; the
			// downTouch branch below has no such check.
			if (isInside(e, closeArea)) {
				if (GameCenter.getActivity() != null)
					GameCenter.getHandler(activity).sendEmptyMessage(16);
				return true;
			} else if (isInside(e, clickArea)) {
				this.clicked = true;
				PrefsStore.getInstance(activity).putBoolean("hasclicked", this.clicked);

				Uri uri = null;
				try {
					// An encoded utm_source=FS_ referrer is appended to the market URL. Message 16
					// is sent only if the intent starts, while the click event and message 1
					// follow either way.
					uri = Uri.parse(game.getMarketUrl() + "&referrer=utm_source%3DFS_" + GameCenterUtil.getSourceName());
					
					final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					activity.startActivity(intent);

					GameCenter.getHandler(activity).sendEmptyMessage(16);
				} catch (final Exception ex) {
					Toast.makeText(activity, "Open Android Market Failed ... ", Toast.LENGTH_SHORT).show();
					ex.printStackTrace();
				}

				GameCenterUtil.logEvent(game.packageName, "Clicks", "FullScreen_Small_" + game.packageName);

				GameCenter.getHandler(activity).sendEmptyMessage(1);
				return true;
			}
		} else {
			// Only a finger-down inside a region is handled; anything else returns false and is
			// left to other views.
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				if (isInside(e, closeArea)) {
					GameCenter.getHandler(activity).sendEmptyMessage(16);
					return true;
				} else if (isInside(e, clickArea)) {
					this.clicked = true;
					PrefsStore.getInstance(activity).putBoolean("hasclicked", this.clicked);

					Uri uri = null;
					try {
						uri = Uri.parse(game.getMarketUrl() + "&referrer=utm_source%3DFS_" + GameCenterUtil.getSourceName());
						final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						activity.startActivity(intent);

						GameCenter.getHandler(activity).sendEmptyMessage(16);
					} catch (final Exception ex) {
						Toast.makeText(activity, "Open Android Market Failed ... ", Toast.LENGTH_SHORT).show();
						ex.printStackTrace();
					}

					GameCenterUtil.logEvent(game.packageName, "Clicks", "FullScreen_Small_" + game.packageName);

					GameCenter.getHandler(activity).sendEmptyMessage(1);
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && GameCenter.getActivity() != null) {
			GameCenter.getHandler(activity)
					.sendEmptyMessage(16);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back press here keeps the activity from acting on it, so onKeyUp can send
		// message 16 instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The comparisons are strict, so a touch exactly on an edge counts as outside.
	 */
	private static boolean isInside(MotionEvent e, Rect r) {
		return (e.getX() > r.left && e.getX() < r.right && e.getY() > r.top && e
				.getY() < r.bottom);
	}
}
