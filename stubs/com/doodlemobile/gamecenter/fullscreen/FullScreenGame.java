/*
 * Stand-in for the vendor SDK's cross-promoted game record (ad part): plain data filled by
 * FullScreenGameFetcher.parseGame; the market URL points at the game's store page.
 */
package com.doodlemobile.gamecenter.fullscreen;

public final class FullScreenGame {
	public String packageName;
	public String imageUrl;
	public int index;
	public int times;
	public int entireTimes;
	public long lastModified;

	public String getMarketUrl() {
		return "market://details?id=" + packageName;
	}
}
