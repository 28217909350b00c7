/*
 * Covers what the game does around pausing and starting. Pausing schedules reminder alarms, which
 * GameNotifier turns into notifications, and a fresh launch cancels them. Resuming shows a loading
 * screen before it returns to the very same screen instance. Robolectric's shadow alarm and
 * notification managers record what was scheduled and posted.
 */
package com.bradetor.criminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.bradetor.criminal.android.GameNotifier;
import com.bradetor.criminal.loading.SimpleLoadingScreen;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainGameTest {

	private static ShadowAlarmManager alarms() {
		// Fetched on each call, so every read sees the alarm schedule as it is at that moment.
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}

	@Test
	public void leavingSchedulesTheRemindersAndStartingCancelsThem() {
		RuntimeEnvironment.getApplication().getSharedPreferences("com.example.criminal", 0).edit()
				.putInt("energy", 40).putLong("lastExitTime", System.currentTimeMillis()).commit();
		GameHarness game = GameHarness.launch();
		game.controller.pause();
		long now = System.currentTimeMillis();
		List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
		// energy full in 60 x 2 minutes, and the reminder three days on; the daily reward is not
		// claimed yet, so it has no reminder
		assertEquals(2, scheduled.size());
		// The two alarms come in no fixed order, so the earlier one is taken as the energy alarm:
		// from 40 to 100 is 60 points at 120000 ms each, 7,200,000 ms after the pause, checked
		// within one second.
		long energyFull = Math.min(scheduled.get(0).triggerAtTime, scheduled.get(1).triggerAtTime);
		assertEquals(now + 60 * 120000L, energyFull, 1000);

		// The next alarm is the earliest, the energy one; passing its saved intent to GameNotifier
		// posts the notification read below.
		new GameNotifier().onReceive(RuntimeEnvironment.getApplication(),
				shadowOf(alarms().peekNextScheduledAlarm().operation).getSavedIntent());
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("Your energy is full.", shadowOf(nm).getAllNotifications().get(0).extras
				.getString(Notification.EXTRA_TEXT));

		// A second launch on its own empties the schedule.
		GameHarness.launch();
		assertTrue(alarms().getScheduledAlarms().isEmpty());
	}

	@Test
	public void resumingReturnsToTheSameScreen() {
		GameHarness game = HomeScreenTest.home();
		Object home = game.screen();
		game.controller.pause();
		game.controller.resume();
		// Resuming first shows SimpleLoadingScreen; waitForScreen then returns a HomeScreen that
		// must be the object from before the pause, not a new one.
		assertTrue(game.screen() instanceof SimpleLoadingScreen);
		assertSame(home, game.waitForScreen(HomeScreen.class, 10));
	}
}
