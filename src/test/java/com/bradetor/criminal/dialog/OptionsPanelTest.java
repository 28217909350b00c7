/*
 * Exercises the options panel that the home screen's "setting" button opens: the music switch, the
 * notification switch and the credits dialog. The music test checks the saved setting, the knob
 * position and the analytics line, which is read back from the Android log under the "Analytics"
 * tag through Robolectric's ShadowLog. The notification test pauses the app controller and then
 * checks that Robolectric's AlarmManager shadow holds no alarm.
 */
package com.bradetor.criminal.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradetor.criminal.HomeScreenTest;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.testing.GameHarness;
import com.bradetor.testing.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OptionsPanelTest {

	/**
	 * Returns true if any captured entry under the tag has exactly this message; the order and the
	 * number of entries are ignored.
	 */
	private static boolean logged(String line) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics"))
			if (item.msg.equals(line)) return true;
		return false;
	}

	@Test
	public void musicSwitchesOffAndOnAndIsReported() {
		GameHarness game = HomeScreenTest.home();
		game.tap("setting");
		Actor knob = game.find("musicSwitch");
		// The knob sits at x 330 when music is on and at 275 when it is off. Each tap on "music"
		// flips both, and switching off also hides "musicOn".
		assertEquals(330, knob.getX(), 0);
		game.tap("music");
		assertFalse(SaveData.isMusicOn());
		assertEquals(275, knob.getX(), 0);
		assertFalse(game.find("musicOn").isVisible());
		assertTrue(logged("Music false"));
		game.tap("music");
		assertTrue(SaveData.isMusicOn());
		assertEquals(330, knob.getX(), 0);
		assertTrue(logged("Music true"));
	}

	@Test
	public void withNotificationsOffNothingIsScheduled() {
		GameHarness game = HomeScreenTest.home();
		game.tap("setting");
		game.tap("notification");
		assertFalse(SaveData.isNotificationOn());
		// Pausing the controller runs the app's pause handling; with notifications off, no alarm
		// may be scheduled by it.
		game.controller.pause();
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
	}

	@Test
	public void theCreditsOpenFromTheOptions() {
		GameHarness game = HomeScreenTest.home();
		game.tap("setting");
		game.tap("credit");
		CreditsDialog credits = Play.dialog(CreditsDialog.class);
		assertTrue(GameHarness.shown(credits));
		// Tapping "okey" and running the fade for half a second hides the credits and returns to
		// the options panel, whose music switch is shown again.
		game.tap(credits.findActor("okey"));
		game.run(0.5f);
		assertFalse(credits.isVisible());
		assertTrue(GameHarness.shown(game.find("musicSwitch")));
	}
}
