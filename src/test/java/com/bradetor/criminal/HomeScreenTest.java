/*
 * Drives the home screen as a returning player. home() stores the house case's stage in the shared
 * preferences, launches the game, taps PLAY on the menu and waits for HomeScreen; other test
 * classes start from it too. The tests here cover paging the case cards by swipe, a locked case,
 * the dialog buttons, the timed offer and the order in which back closes things.
 */
package com.bradetor.criminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradetor.criminal.basement.DangerousGameScreen;
import com.bradetor.criminal.progress.HouseProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.scene.CrisisCase;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/** A returning player: the first case's intro is behind them, so PLAY leads home. */
	public static GameHarness home() {
		// The stage is stored as the enum's ordinal under its class name and committed before
		// launch, so the new game reads it at start.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.example.criminal", 0).edit()
				.putInt(HouseProgress.class.getName(), HouseProgress.EXPLORER_HOUSE.ordinal()).commit();
		GameHarness game = GameHarness.launch();
		game.waitForScreen(MenuScreen.class, 20);
		game.tap("PLAY");
		game.waitForScreen(HomeScreen.class, 10);
		return game;
	}

	@Test
	public void playLeadsHomeAndTheFirstCaseOpens() {
		GameHarness game = home();
		assertFalse(game.<Group>find("case_0").findActor("lock").isVisible());
		// swipes that start on the open page scroll the pages and open nothing
		game.dragFrom(380, 390, 60, 390);
		assertTrue(game.screen() instanceof HomeScreen);
		// After one swipe to the left, the second card's centre is expected at x 240, within 3
		// pixels, where a centred page sits.
		assertEquals(240, GameHarness.centre(game.find("case_1")).x, 3);
		game.dragFrom(60, 390, 380, 390);
		assertTrue(game.screen() instanceof HomeScreen);
		assertEquals(240, GameHarness.centre(game.find("case_0")).x, 3);
		game.tap("case_0");
		game.waitForScreen(CrisisCase.class, 10);
	}

	@Test
	public void aLockedCaseStaysShut() {
		GameHarness game = home();
		assertTrue(game.<Group>find("case_1").findActor("lock").isVisible());
		// a swipe to the left brings the second case page to the middle
		game.dragFrom(400, 390, 80, 390);
		assertEquals(240, GameHarness.centre(game.find("case_1")).x, 3);
		game.tap("case_1");
		// Two seconds of play after tapping the locked card show that no screen change starts;
		// after unlockCase(1) the same tap opens the case screen.
		game.run(2);
		assertTrue(game.screen() instanceof HomeScreen);

		SaveData.unlockCase(1);
		game.tap("case_1");
		game.waitForScreen(DangerousGameScreen.class, 10);
	}

	@Test
	public void theButtonsOpenTheirDialogs() {
		GameHarness game = home();
		// Each pair is a button and an actor inside the dialog it opens; back plus one second must
		// hide the dialog before the next button is tried.
		String[][] buttons = {{"daily", "ready"}, {"setting", "musicSwitch"}, {"avatar", "item_0"},
				{"offer", "timeCounter"}, {"addEnergy", "foodSection_0"}};
		for (String[] b : buttons) {
			game.tap(b[0]);
			assertTrue(b[0], GameHarness.shown(game.find(b[1])));
			game.back();
			game.run(1);
			assertFalse(b[0], GameHarness.shown(game.find(b[1])));
		}
	}

	@Test
	public void theOfferButtonGoesAfterFortyEightHours() {
		RuntimeEnvironment.getApplication().getSharedPreferences("com.example.criminal", 0).edit()
				.putInt("launchCount", 1).putLong("firstLaunchTime", System.currentTimeMillis() - 49 * 3600 * 1000L).commit();
		assertFalse(home().find("offer").isVisible());
	}

	@Test
	public void backClosesTheDialogFirstThenAsksToLeave() {
		GameHarness game = home();
		HomeScreen screen = (HomeScreen) game.screen();
		game.tap("setting");
		game.back();
		game.run(1);
		assertFalse(GameHarness.shown(game.find("musicSwitch")));
		assertFalse(GameHarness.shown(game.find("moreGames")));
		// With no dialog left open, back shows the leave prompt with its moreGames actor, while
		// the screen stays the same object.
		game.back();
		assertTrue(GameHarness.shown(game.find("moreGames")));
		assertSame(screen, game.screen());
	}
}
