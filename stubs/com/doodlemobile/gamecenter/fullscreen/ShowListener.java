/*
 * Stand-in for the vendor SDK's fullscreen-ad show callback (ad part): GameCenter calls onShow()
 * when the exit ad is asked for, because no ad is ever there.
 */
package com.doodlemobile.gamecenter.fullscreen;

public interface ShowListener {
	void onShow();
}
