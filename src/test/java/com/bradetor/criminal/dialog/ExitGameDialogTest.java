/*
 * Checks the exit dialog that the back key opens on the menu screen. Cancel hides it, while OK
 * finishes the activity and stores the exit time. The tests also check its layout when ads are not
 * removed, and that the more-games button clears its badge.
 */
package com.bradetor.criminal.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradetor.criminal.MenuScreen;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.testing.GameHarness;
import com.bradetor.testing.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitGameDialogTest {

	private static ExitGameDialog backOnTheMenu(GameHarness game) {
		// Waits up to 20 seconds for the menu to load, so back is pressed on the menu screen.
		game.waitForScreen(MenuScreen.class, 20);
		game.back();
		ExitGameDialog exit = Play.dialog(ExitGameDialog.class);
		assertTrue(GameHarness.shown(exit));
		return exit;
	}

	@Test
	public void cancelStaysAndOkLeaves() {
		GameHarness game = GameHarness.launch();
		ExitGameDialog exit = backOnTheMenu(game);
		game.tap(exit.findActor("cancel"));
		game.run(0.5f);
		assertFalse(exit.isVisible());
		// Cancel only hides the dialog and the activity keeps running, so the same game can open
		// the dialog again.
		assertFalse(game.activity.isFinishing());

		exit = backOnTheMenu(game);
		game.tap(exit.findActor("okey"));
		assertTrue(game.activity.isFinishing());
		// The stored exit time must be within 2000 ms of now.
		assertEquals(System.currentTimeMillis(), SaveData.getLastExitTime(), 2000);
	}

	@Test
	public void withoutAnExitAdTheButtonsTakeTheAdFreePlace() {
		GameHarness game = GameHarness.launch();
		ExitGameDialog exit = backOnTheMenu(game);
		assertFalse(SaveData.isAdFree());
		// Without the ad-free purchase, the okey button sits at y 360 and the Label at y 430.
		assertEquals(360, exit.findActor("okey").getY(), 0);
		assertEquals(430, exit.findActor("Label").getY(), 0);
	}

	@Test
	public void moreGamesIsRememberedAndItsBadgeGoes() {
		GameHarness game = GameHarness.launch();
		ExitGameDialog exit = backOnTheMenu(game);
		game.tap(exit.findActor("moreGames"));
		assertTrue(SaveData.isMoreGamesClicked());
		// Tapping more games saves the click and hides the red badge.
		assertFalse(exit.findActor("redPoint").isVisible());
	}
}
