package com.bradetor.util;

/**
 * Implementations define the unit of the long time arguments and of getTime.
 */
public interface GameClock {
	public void setLevel(int speed);

	public void setLevelAt(int level, long time);

	public void step();

	public void pause();

	public void resume();

	public void restart();

	public void stop();

	public void reset();

	public void rewind();

	public boolean isFinished();

	public void seek(long time);

	public boolean isPaused();

	long getTime();

	int indexAt(long time);

	int getTick();

	void delay(long time);

	void start();

	void runOnTick(Runnable runnable);
}
