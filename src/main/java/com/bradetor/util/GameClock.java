/*
 * Gathers the platform services the shared game code calls through one interface: the level,
 * reminders, ads, rating and more-games screens, and day numbers worked out from a server time.
 * All behavior lives in the implementations.
 */
package com.bradetor.util;

/**
 * Implementations define the unit of the long time arguments and of getServerTime.
 */
public interface GameClock {
	public void setLevel(int speed);

	public void scheduleReminder(int kind, long time);

	public void rateGame();

	public void showExitAd();

	public void resume();

	public void restart();

	public void showMoreGames();

	public void hideExitAd();

	public void cancelReminders();

	public boolean hasNewGames();

	public void markDayClaimed(long time);

	public boolean isExitAdShowing();

	long getServerTime();

	int getDayNum(long time);

	int getWeekOffset();

	void scheduleEnergyReminder(long time);

	void startAds();

	void setAdUnavailableCallback(Runnable runnable);
}
