// Stand-in for the libGDX engine class Timer, written from the game's calls. Tasks run on the game
// loop: the Android backend calls update() once a frame with the clock it also uses for the frame
// delta (SystemClock.uptimeMillis), and every due task runs there, before the frame is rendered.
package com.badlogic.gdx.utils;

import android.os.SystemClock;

public class Timer {
	private static final Array<Timer> instances = new Array<Timer>(1);
	private static Timer instance;

	public final Array<Task> tasks = new Array<Task>(false, 8);
	/** Obfuscated name of tasks (the same array). */
	public final Array<Task> d = tasks;

	public Timer() {
		synchronized (instances) {
			instances.add(this);
		}
	}

	public static Timer instance() {
		if (instance == null) instance = new Timer();
		return instance;
	}

	public static Timer a() {
		return instance();
	}

	public Task scheduleTask(Task task, float delaySeconds) {
		return scheduleTask(task, delaySeconds, 0, 0);
	}

	public Task scheduleTask(Task task, float delaySeconds, float intervalSeconds) {
		return scheduleTask(task, delaySeconds, intervalSeconds, Task.FOREVER);
	}

	public Task a(Task task, float delaySeconds, float intervalSeconds) {
		return scheduleTask(task, delaySeconds, intervalSeconds);
	}

	public synchronized Task scheduleTask(Task task, float delaySeconds, float intervalSeconds, int repeatCount) {
		if (task.timer != null && task.timer != this)
			throw new IllegalArgumentException("The same task may not be scheduled twice.");
		task.timer = this;
		task.executeTimeMillis = SystemClock.uptimeMillis() + (long) (delaySeconds * 1000);
		task.intervalMillis = (long) (intervalSeconds * 1000);
		task.repeatCount = repeatCount;
		if (!tasks.contains(task, true)) tasks.add(task);
		return task;
	}

	public static Task schedule(Task task) {
		return instance().scheduleTask(task, 0);
	}

	public static Task a(Task task) {
		return schedule(task);
	}

	public static Task schedule(Task task, float delaySeconds) {
		return instance().scheduleTask(task, delaySeconds);
	}

	public static Task a(Task task, float delaySeconds) {
		return schedule(task, delaySeconds);
	}

	public static Task schedule(Task task, float delaySeconds, float intervalSeconds) {
		return instance().scheduleTask(task, delaySeconds, intervalSeconds);
	}

	public static Task b(Task task, float delaySeconds, float intervalSeconds) {
		return schedule(task, delaySeconds, intervalSeconds);
	}

	public synchronized void clear() {
		for (Task task : tasks)
			task.timer = null;
		tasks.clear();
	}

	/** Runs the tasks of every timer that are due at timeMillis. Called by the backend each frame. */
	public static void update(long timeMillis) {
		Timer[] timers;
		synchronized (instances) {
			timers = new Timer[instances.size];
			System.arraycopy(instances.items, 0, timers, 0, instances.size);
		}
		for (Timer timer : timers)
			timer.runDue(timeMillis);
	}

	private void runDue(long timeMillis) {
		Array<Task> due = new Array<Task>();
		synchronized (this) {
			for (int i = 0; i < tasks.size; i++) {
				Task task = tasks.get(i);
				if (task.timer != this) {
					tasks.removeIndex(i--);
				} else if (task.executeTimeMillis <= timeMillis) {
					if (task.repeatCount == 0) {
						task.timer = null;
						tasks.removeIndex(i--);
					} else {
						task.executeTimeMillis = timeMillis + task.intervalMillis;
						if (task.repeatCount > 0) task.repeatCount--;
					}
					due.add(task);
				}
			}
		}
		for (Task task : due)
			task.run();
	}

	public abstract static class Task implements Runnable {
		static final int FOREVER = -1;
		long executeTimeMillis, intervalMillis;
		int repeatCount;
		Timer timer;

		public abstract void run();

		/** Unschedules the task; its timer drops it on its next update. */
		public synchronized void cancel() {
			executeTimeMillis = 0;
			timer = null;
		}

	}
}
