/*
 * Checks that an exam countdown read through CounterStore keeps falling across two launches of the
 * game harness. Instead of waiting, closedFor back-dates the saved exit time between the launches,
 * so the second launch sees the game as having been shut for that long.
 */
package com.bradetor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Exam countdowns are saved with the time of saving and go on while the game is closed. */
@RunWith(RobolectricTestRunner.class)
public class CounterStoreTest {

	/**
	 * Writes counterExitTime as now minus millis. commit() writes synchronously, so the value is
	 * in place before the next GameHarness.launch reads it.
	 */
	private static void closedFor(long millis) {
		RuntimeEnvironment.getApplication().getSharedPreferences("com.bradetor.util", 0).edit()
				.putLong("counterExitTime", System.currentTimeMillis() - millis).commit();
	}

	@Test
	public void aCountdownGoesOnWhileTheGameIsClosed() {
		GameHarness.launch();
		assertEquals(60000, CounterStore.getCounter("exam", 60000));
		closedFor(20000);
		GameHarness.launch();
		long left = CounterStore.getCounter("exam", 60000);
		// The counter starts at 60000 and 20000 ms are back-dated, so it can read at most 40000.
		// The lower bound leaves room for the real time the test itself takes.
		assertTrue(left <= 40000 && left > 20000);
	}

	@Test
	public void aCountdownThatRanOutWhileClosedEndsAtOnce() {
		GameHarness.launch();
		CounterStore.getCounter("exam", 10000);
		closedFor(11000);
		GameHarness.launch();
		// The 11000 ms gap is longer than the 10000 start, so the counter must read at most 3
		// instead of the 10000 start value.
		assertTrue(CounterStore.getCounter("exam", 10000) <= 3);
	}
}
