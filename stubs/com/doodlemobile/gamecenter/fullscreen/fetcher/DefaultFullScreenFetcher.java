/*
 * Stand-in for the vendor SDK's cross-promotion fetcher (ad / network part): it asks the network
 * stand-in, which answers nothing, so loadGame() returns null (no game to promote).
 */
package com.doodlemobile.gamecenter.fullscreen.fetcher;

import android.app.Activity;

import com.doodlemobile.gamecenter.fullscreen.FullScreenGame;
import com.doodlemobile.gamecenter.fullscreen.FullScreenGameFetcher;

public final class DefaultFullScreenFetcher extends FullScreenGameFetcher {
	public DefaultFullScreenFetcher(Activity activity) {
		super(activity);
	}

	@Override
	public FullScreenGame loadGame() {
		return parseGame(requestGameJson());
	}
}
