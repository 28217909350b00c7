// Stand-in for the libGDX engine class Timer, written from the game's calls. Tasks run on the game
// loop: the Android backend calls update() once a frame with the clock it also uses for the frame
// delta (SystemClock.uptimeMillis), and every due task runs there, before the frame is rendered.
package com.badlogic.gdx.utils;

import android.os.SystemClock;

import java.util.ArrayList;

public class Timer {
	private static final ArrayList<Timer> timers = new ArrayList<Timer>();
	private static Timer shared;

	/** The scheduled tasks (obfuscated name); the game cancels and clears them. */
	public final Array<Task> d = new Array<Task>();

	public Timer() {
		synchronized (timers) {
			timers.add(this);
		}
	}

	/** The shared timer of the static calls. */
	public static Timer a() {
		if (shared == null) shared = new Timer();
		return shared;
	}

	/** Runs the task after delaySeconds, then every intervalSeconds until it is cancelled. */
	public Task scheduleTask(Task task, float delaySeconds, float intervalSeconds) {
		return add(task, delaySeconds, intervalSeconds);
	}

	public Task a(Task task, float delaySeconds, float intervalSeconds) {
		return add(task, delaySeconds, intervalSeconds);
	}

	/** An interval of 0 runs the task once. */
	private synchronized Task add(Task task, float delaySeconds, float intervalSeconds) {
		task.timer = this;
		task.dueMillis = SystemClock.uptimeMillis() + (long) (delaySeconds * 1000);
		task.intervalMillis = (long) (intervalSeconds * 1000);
		// A task already scheduled just gets new times here; libGDX throws
		// IllegalArgumentException when a scheduled task is scheduled again.
		if (!d.contains(task, true)) d.add(task);
		return task;
	}

	/** Runs the task every second, the first time one second after it is scheduled. */
	public static Task a(Task task) {
		return a().add(task, 1, 1);
	}

	/** Runs the task once, after delaySeconds. */
	public static Task schedule(Task task, float delaySeconds) {
		return a().add(task, delaySeconds, 0);
	}

	public static Task a(Task task, float delaySeconds) {
		return a().add(task, delaySeconds, 0);
	}

	public static Task schedule(Task task, float delaySeconds, float intervalSeconds) {
		return a().add(task, delaySeconds, intervalSeconds);
	}

	public static Task b(Task task, float delaySeconds, float intervalSeconds) {
		return a().add(task, delaySeconds, intervalSeconds);
	}

	/** Runs the tasks of every timer that are due at timeMillis. Called by the backend each frame. */
	public static void update(long timeMillis) {
		Timer[] all;
		synchronized (timers) {
			all = timers.toArray(new Timer[0]);
		}
		for (Timer timer : all)
			timer.runDue(timeMillis);
	}

	/** Drops the cancelled tasks, then runs the due ones; a task that repeats is due again an interval on. */
	private void runDue(long timeMillis) {
		ArrayList<Task> due = new ArrayList<Task>();
		synchronized (this) {
			for (int i = d.size - 1; i >= 0; i--) {
				Task task = d.get(i);
				if (task.timer == this && task.dueMillis <= timeMillis) {
					due.add(0, task);
					task.dueMillis = timeMillis + task.intervalMillis;
					// Interval 0 ends the task here; libGDX's scheduleTask with an interval and no
					// repeat count repeats forever, so 0 runs it every update.
					if (task.intervalMillis == 0) task.timer = null;
				}
				if (task.timer != this) d.removeIndex(i);
			}
		}
		for (Task task : due)
			task.run();
	}

	public abstract static class Task implements Runnable {
		long dueMillis, intervalMillis;
		Timer timer;

		/** Unschedules the task; its timer drops it on its next update. */
		public synchronized void cancel() {
			timer = null;
		}
	}
}
