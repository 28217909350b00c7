/*
 * Fetches one promoted game's description and turns it into a FullScreenGame. requestGameJson
 * sends the stored click flag and several device properties through HttpUtil.request. It then
 * unwraps the reply into one of three results: the inner "game" object as text, a fixed
 * all-installed sentence, or null. parseGame reads that text and fills in defaults for keys that
 * are absent. Subclasses supply loadGame, which FullScreenLoader calls on a background thread.
 */
package com.doodlemobile.gamecenter.fullscreen;

import android.app.Activity;
import android.util.Log;

import com.doodlemobile.gamecenter.GameCenterUtil;
import com.doodlemobile.gamecenter.net.HttpUtil;
import com.doodlemobile.gamecenter.storage.PrefsStore;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class FullScreenGameFetcher {
	public Activity activity;

	public abstract FullScreenGame loadGame();

	public FullScreenGameFetcher(Activity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Returns null for null input or text that is not a JSON object, such as the all-installed
	 * sentence. If parsing fails after g exists, for example because "image" is missing, the
	 * partly filled game is returned instead of null.
	 */
	public static FullScreenGame parseGame(String json) {
		if (json != null) {
			Log.i("getFullScreenGame", json);
			FullScreenGame g = null;
			try {
				JSONObject game_object = new JSONObject(json);
				g = new FullScreenGame();
				g.packageName = game_object.getString("package");
				g.imageUrl = game_object.getString("image");

				// Missing optional keys fall back to index 0, times 1, entiretimes 0 and
				// lastmodified set to the current time.
				g.index = game_object.has("index") ? game_object.getInt("index")
						: 0;
				g.times = game_object.has("times") ? game_object.getInt("times") : 1;
				g.entireTimes = game_object.has("entiretimes") ? game_object.getInt("entiretimes") : 0;
				
				g.lastModified = game_object.has("lastmodified") ? game_object.getLong("lastmodified")
						: System.currentTimeMillis();
			} catch (JSONException e) {
				Log.e("getFullScreenGame", e.getMessage());
				e.printStackTrace();
			}

			return g;
		}
		return null;
	}

	public final String requestGameJson() {
		PrefsStore store = PrefsStore.getInstance(activity);

		// Counts as false until a view stores true under "hasclicked" after a click.
		boolean clicked = store.contains("hasclicked") ? store
				.getBoolean("hasclicked") : false;

		String json = HttpUtil.request(
				"http://f2.gamecenter.example/feature_server/fullScreen/get.php",
				new BasicNameValuePair("clicked", clicked ? "1" : "0"),
				new BasicNameValuePair("deviceId", 
						GameCenterUtil.getDeviceId()),
				new BasicNameValuePair("language", 
						GameCenterUtil.getLanguage()),
				new BasicNameValuePair("locale", 
						GameCenterUtil.getLocale()),
				new BasicNameValuePair("sysversion",
						GameCenterUtil.getSystemVersion()),
				new BasicNameValuePair("installedGames",
						GameCenterUtil.getInstalledGames()));

		Log.i("FullScreen", "game json str: " + json);

		if (json != null) {
			try {
				JSONObject o = new JSONObject(json);
				// A missing "retcode" or "message" key throws, and the catch below returns null.
				if (o.getInt("retcode") < 0) {
					String message = o.getString("message");
					Log.e("FullScreen", message);
					return null;
				} else {
					// Only an exact match is recognized, and the same sentence is returned so
					// callers can tell it apart from game JSON.
					if (o.getString("message").equals("you have installed all fs games.")) {
						return "you have installed all fs games.";
					}					
					
					return o.getJSONObject("game").toString();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		}

		return null;
	}


}
