/*
 * Checks startup: the loading screen comes first, then the menu with its buttons. Energy saved
 * with an older exit time is raised at launch by one point for each whole two minutes away, never
 * above 100.
 */
package com.bradetor.criminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bradetor.criminal.loading.CommonLoadingScreen;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launchShowsTheLoadingScreenThenTheMenu() {
		GameHarness game = GameHarness.launch();
		assertTrue(game.screen() instanceof CommonLoadingScreen);
		game.waitForScreen(MenuScreen.class, 10);
		assertTrue(GameHarness.shown(game.find("PLAY")));
		assertTrue(GameHarness.shown(game.find("MORE_GAMES")));
	}

	@Test
	public void energyComesBackOfflineInWholeTwoMinuteStepsUpToTheMaximum() {
		// 7 minutes away: 3 whole steps
		saved(10, System.currentTimeMillis() - 7 * 60000 - 1000);
		GameHarness.launch();
		assertEquals(13, SaveData.getEnergy());

		// an hour away from 95: capped at the maximum of 100
		saved(95, System.currentTimeMillis() - 60 * 60000);
		GameHarness.launch();
		assertEquals(100, SaveData.getEnergy());
	}

	private static void saved(int energy, long lastExit) {
		RuntimeEnvironment.getApplication().getSharedPreferences("com.example.criminal", Context.MODE_PRIVATE).edit()
				.putInt("energy", energy).putLong("lastExitTime", lastExit).commit();
	}
}
