/*
 * Keeps named countdowns in milliseconds in one static map, saved to Preferences as JSON together
 * with the time of the save. loadCounters must run first: it restores the map, deducts the time
 * passed since the last save, and starts a Timer thread that lowers every non-negative counter by
 * 100 every 100 ms. The other methods and the timer share the map under its own lock, and
 * stopTimer cancels the timer and saves the map.
 */
package com.bradetor.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public final class CounterStore {
	private static Timer timer;
	private static Preferences prefs = Gdx.app.getPreferences("com.bradetor.util");
	private static final HashMap<String, Long> counters = new HashMap<String, Long>();

	/** 读取保存的计数器，扣除退出期间经过的时间，并启动每0.1秒递减一次的计时器 */
	@SuppressWarnings("unchecked")
	static void loadCounters () {
		HashMap<String, Long> loaded = new Json().a(HashMap.class, prefs.d("Counters"));
		long exitTime = prefs.e("counterExitTime");
		// A stored time of 0 means there has been no save yet, so nothing is deducted; otherwise a
		// counter saved at 5000, reloaded 2000 ms later, becomes 3000.
		long deltaTime = exitTime == 0 ? 0 : System.currentTimeMillis() - exitTime;
		if (loaded != null)
			for (Object key : loaded.keySet()) {
				long newValue = loaded.get(key) - deltaTime;
				// A counter that ran out while the game was closed is set to 3 rather than left
				// negative; one tick then takes it to -97, after which the timer leaves it alone.
				if (newValue < 0) newValue = 3;
				counters.put((String)key, newValue);
			}
		saveCounters();
		timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run () {	
				synchronized (counters) {
					for (String key : counters.keySet()) {
						long value = counters.get(key);
						// A counter keeps falling until it is negative, for example 150 becomes 50
						// and then -50, and after that it is never changed again.
						if (value >= 0) counters.put(key, value - 100);
					}
				}
			}
		}, 50, 100);
	}

	public static void resetCounter (String key) {
		synchronized (counters) {
			counters.put(key, 3000L);
			saveCounters();
		}
	}

	/**
	 * Returns the stored value; on the first request for a key it stores initialValue and returns
	 * it.
	 */
	public static long getCounter (String key, long initialValue) {
		synchronized (counters) {
			if (counters.containsKey(key))
				initialValue = counters.get(key);
			else {
				counters.put(key, initialValue);
				saveCounters();
			}
			return initialValue;
		}
	}

	private static void saveCounters () {
		// The timestamp is rewritten on every save, so loadCounters measures the time elapsed
		// since the last save, not since the timer stopped.
		prefs.a("counterExitTime", System.currentTimeMillis());
		Json json = new Json();
		StringWriter writer = new StringWriter();
		json.a(counters, counters.getClass(), writer);
		prefs.a("Counters", writer.toString());
		prefs.a();
	}

	static void stopTimer () {
		timer.cancel();
		saveCounters();
	}
}
