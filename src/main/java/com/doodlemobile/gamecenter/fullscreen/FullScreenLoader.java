/*
 * Loads the promoted game and its picture off the UI thread, then builds both full-screen views
 * from them. doInBackground asks a DefaultFullScreenFetcher for the game and picks the image
 * variant. It takes the bitmap from ImageCache, or downloads the image, caches it and decodes it,
 * and writes the result into FullScreenState. onPostExecute runs on the UI thread and creates
 * FullScreenView and FullScreenSmallView from those shared bitmaps. A null result removes the
 * "fullscreen" preference instead.
 */
package com.doodlemobile.gamecenter.fullscreen;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.doodlemobile.gamecenter.GameCenter;
import com.doodlemobile.gamecenter.net.HttpUtil;
import com.doodlemobile.gamecenter.storage.ImageCache;
import com.doodlemobile.gamecenter.storage.PrefsStore;
import com.doodlemobile.gamecenter.fullscreen.fetcher.DefaultFullScreenFetcher;

public final class FullScreenLoader extends AsyncTask<Object, Integer, Object> {

	private Activity activity = null;
	private FullScreenGameFetcher fetcher;

	/**
	 * When set, onPostExecute drops the result, so neither the views nor the preference change.
	 */
	public boolean ignoreResult = false;

	@Override
	protected Object doInBackground(Object... params) {
		return fetchGame();
	}

	@Override
	protected void onPostExecute(Object o) {
		FullScreenGame game = (FullScreenGame) o;
		if (!ignoreResult) {
			if (game == null) {
				PrefsStore.getInstance(fetcher.activity).remove("fullscreen");
			} else {
				FullScreenState.fullScreenView = new FullScreenView(activity,
						game, FullScreenState.largeImage);
                FullScreenState.smallView = new FullScreenSmallView(
                        activity, game, FullScreenState.smallImage);
			}
		}
	}

	public FullScreenLoader() {
		super();
		// This may be null, in which case fetchGame returns null without calling the fetcher.
		activity = GameCenter.getActivity();

		fetcher = new DefaultFullScreenFetcher(activity);
	}

	private FullScreenGame fetchGame() {
		try {
			if (activity != null) {
				Log.i("FullScreen", "get full screen game");

				final FullScreenGame game = fetcher.loadGame();

				if (game != null) {
					Log.i("FullScreen", "get full screen image " + game.imageUrl);
					
					// resolution type 2 uses the "_l" image variant
					if (2 == GameCenter
							.getResolutionType()) {
						// Only names ending in .jpg or .png change, so "a/b.png" becomes
						// "a/b_l.png". The cache key and the download both use the changed name.
						final String temp = game.imageUrl;
						if (temp.endsWith(".jpg"))
							game.imageUrl = temp.substring(0, temp.length() - 4) + "_l.jpg";
						
						if (temp.endsWith(".png"))
							game.imageUrl = temp.substring(0, temp.length() - 4) + "_l.png";
					}

					final ImageCache cache = 
						ImageCache.getInstance(activity);
					
					if (cache.contains(game.imageUrl)) {
						FullScreenState.largeImage = 
							cache.getBitmap(game.imageUrl);
						FullScreenState.smallImage = cache
								.getBitmap(game.imageUrl);
					} else {
						// request webservice
						Log.d("imageURI", game.imageUrl + "");

						final byte[] rawBytes = HttpUtil.downloadBytes(game.imageUrl);
						if (rawBytes != null) {
							cache.put(game.imageUrl, rawBytes);
							// The same bytes are decoded twice, so the large view and the small
							// view each get their own Bitmap object.
							FullScreenState.largeImage =
									BitmapFactory.decodeByteArray(
											rawBytes, 0, rawBytes.length);
							FullScreenState.smallImage =
									BitmapFactory.decodeByteArray(
											rawBytes, 0, rawBytes.length);
						}
					}

					// A null large image makes the task return no game, so onPostExecute removes
					// the preference instead of building views.
					if (FullScreenState.largeImage == null) {
						Log.w("FullScreen", "image can not be ready");
						return null;
					}

					return game;
				}
			}
		} catch (final NullPointerException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onCancelled() {
		FullScreenState.fullScreenView = null;
		// A bitmap that is already recycled is not recycled again.
		if (FullScreenState.largeImage != null && !FullScreenState.largeImage.isRecycled()) {
			FullScreenState.largeImage.recycle();
		}
		FullScreenState.largeImage = null;

		super.onCancelled();
	}

}
