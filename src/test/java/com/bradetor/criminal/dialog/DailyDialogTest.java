/*
 * Checks the daily reward dialog opened from the home screen. A day's reward is claimed through
 * the bg of its section's ready marker. The dialog follows OrderIdStore.time: moving that value a
 * day on makes the next section claimable, while setting it to 0 brings up the network notice.
 */
package com.bradetor.criminal.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.HomeScreenTest;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.testing.GameHarness;
import com.bradetor.testing.Play;
import com.doodlemobile.gamecenter.orders.OrderIdStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailyDialogTest {
	/**
	 * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
	 */
	private static final long DAY = 24 * 3600 * 1000L;

	private static DailyDialog open(GameHarness game) {
		game.tap("daily");
		DailyDialog daily = Play.dialog(DailyDialog.class);
		assertTrue(GameHarness.shown(daily));
		return daily;
	}

	private static void close(GameHarness game, DailyDialog daily) {
		game.tap(daily.findActor("close"));
		// Half a second lets the close finish before the dialog is opened again.
		game.run(0.5f);
	}

	private static Actor claim(DailyDialog daily, int day) {
		// A section's ready actor is shown while that day's reward can be claimed.
		return GameHarness.in(daily, "section_" + day, "ready");
	}

	@Test
	public void theFirstDayGivesCoinsOnceADay() {
		GameHarness game = HomeScreenTest.home();
		DailyDialog daily = open(game);
		assertTrue(GameHarness.shown(claim(daily, 0)));
		game.tap(GameHarness.in(daily, "section_0", "ready", "bg"));
		// Day 0 pays 100 coins and hides its ready marker.
		assertEquals(100, SaveData.getCoins());
		assertFalse(claim(daily, 0).isVisible());
		close(game, daily);

		open(game);
		// Reopening on the same day shows no ready marker in any of the seven sections.
		for (int day = 0; day < 7; day++)
			assertFalse(claim(daily, day).isVisible());
	}

	@Test
	public void theNextDayGivesTheNextReward() {
		GameHarness game = HomeScreenTest.home();
		DailyDialog daily = open(game);
		game.tap(GameHarness.in(daily, "section_0", "ready", "bg"));
		close(game, daily);

		// Moving the time a day on makes section 1 claimable. It gives an ice cream, which the
		// foods dialog's count label shows too.
		OrderIdStore.time += DAY;
		open(game);
		assertTrue(GameHarness.shown(claim(daily, 1)));
		game.tap(GameHarness.in(daily, "section_1", "ready", "bg"));
		assertEquals(1, SaveData.getIcecreams());
		assertEquals("1", ((Label) GameHarness.in(DialogManager.foodsDialog, "icecream", "count")).getText().toString());
	}

	@Test
	public void withoutNetworkTimeItAsksForTheNetwork() {
		GameHarness game = HomeScreenTest.home();
		// With the time at 0, opening the dialog shows the NEED NETWORK! notice, and its OK button
		// closes the daily dialog as well.
		OrderIdStore.time = 0;
		DailyDialog daily = open(game);
		ConversationDialog2 notice = DialogManager.notificationDialog;
		assertTrue(GameHarness.shown(notice));
		assertEquals("NEED NETWORK!", ((Label) notice.findActor("title")).getText().toString());
		game.tap(notice.findActor("okey"));
		game.run(1);
		assertFalse(daily.isVisible());
	}
}
