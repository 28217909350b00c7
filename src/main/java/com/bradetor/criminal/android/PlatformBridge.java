/*
 * Implements the game's GameClock interface on Android by forwarding each call to GameCenter's
 * handler, the activity's own handler, OrderIdStore, StateUtils or GameNotifier. The ad calls
 * startAds, showExitAd and resume check SaveData.isAdFree() first and send nothing for ad-free
 * players. Hiding the exit ad, restart, more games and rating send their messages unconditionally.
 * The activity given to the constructor is the Context for the handler, state and reminder calls.
 */
package com.bradetor.criminal.android;

import android.content.Context;
import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.doodlemobile.gamecenter.GameCenter;
import com.doodlemobile.gamecenter.orders.OrderIdStore;
import com.doodlemobile.gamecenter.fullscreen.ShowListener;
import com.doodlemobile.gamecenter.util.StateUtils;
import com.bradetor.criminal.MainGame;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.GameClock;

// Android-side implementation of the platform services used by the game.
public final class PlatformBridge implements GameClock {
	private AndroidLauncher activity;
	public PlatformBridge(final AndroidLauncher activity) {
		this.activity = activity;
	}

	@Override
	public final void startAds() {
    	if(!SaveData.isAdFree()) {
    		GameCenter.getHandler(activity).sendEmptyMessage(9);
		}
	}

	@Override
	public final void showExitAd() {
    	if(!SaveData.isAdFree()) {
        	// The message carries Boolean true as its object and is taken from the same handler it
        	// is then sent on.
        	Message msgPause = GameCenter.getHandler(activity).obtainMessage(17, Boolean.valueOf(true));
        	GameCenter.getHandler(activity).sendMessage(msgPause);
    	}
		
	}

	@Override
	public final boolean isExitAdShowing() {
		return GameCenter.isPaused();
	}

	@Override
	public final void hideExitAd() {
		GameCenter.getHandler(activity).sendEmptyMessage(16);
	}

	@Override
	public final void showMoreGames() {
		GameCenter.getHandler(activity).sendEmptyMessage(2);
	}

	@Override
	public final void resume() {
    	if(!SaveData.isAdFree()) {
    		GameCenter.getHandler(activity).sendEmptyMessage(5);
    	}
	}

	@Override
	public final void restart() {
		GameCenter.getHandler(activity).sendEmptyMessage(6);
	}

	@Override
	public final void setLevel(int level) {
    	// The level number itself is sent as the message code, on the activity's handler rather
    	// than GameCenter's, so level values are read there as that handler's message codes.
    	activity.handler.sendEmptyMessage(level);
	}

	@Override
	public final int getDayNum(long time) {
		return OrderIdStore.indexOf(time);
	}

	@Override
	public final int getWeekOffset() {
		return OrderIdStore.currentIndex();
	}

	@Override
	public final void markDayClaimed(long time) {
		OrderIdStore.setTime(time);
	}

	@Override
	public final long getServerTime() {
		// Reads OrderIdStore's static time field directly; markDayClaimed above is the call that
		// sets it here.
		return OrderIdStore.time;
	}

	@Override
	public final boolean hasNewGames() {
		return StateUtils.isFinished((Context) activity);
	}

	@Override
	public final void setAdUnavailableCallback(final Runnable runnable) {
		GameCenter.setShowListener(new ShowListener() {
			@Override
			public void onShow() {
            	// postRunnable defers the runnable to libGDX's rendering thread, so the game code
            	// it touches runs there and not inside GameCenter's listener call.
            	Gdx.app.postRunnable(runnable);
			}
		});
	}

	@Override
	public final void rateGame() {
		MainGame.getInstance2().analytics.logEvent("Rate");
		GameCenter.getHandler(activity).sendEmptyMessage(8);
		
	}

	@Override
	public final void scheduleEnergyReminder(long millis) {
		GameNotifier.schedule(activity, millis);
		
	}

	@Override
	public final void scheduleReminder(int level, long millis) {
		GameNotifier.scheduleFor(activity, level, millis);
		
	}

	@Override
	public final void cancelReminders() {
		GameNotifier.cancelAll(activity);
		
	}
}
