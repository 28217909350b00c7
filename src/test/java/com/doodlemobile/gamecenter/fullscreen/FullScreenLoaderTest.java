/*
 * Launches the game with the fullscreen flag set in the gamecenter preferences, then waits in real
 * time for the cross-promotion loader to clear that flag. With no network content to fetch, the
 * loader must leave both the full-screen view and the small view null.
 */
package com.doodlemobile.gamecenter.fullscreen;

import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;

import com.bradetor.criminal.MenuScreen;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FullScreenLoaderTest {

	@Test
	public void theCrossPromotionFindsNothingOnTheNetwork() throws InterruptedException {
		// Stores launchCount as 1 in the game's preferences before the launch reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.example.criminal", 0).edit()
				.putInt("launchCount", 1).commit();
		final SharedPreferences vendor = RuntimeEnvironment.getApplication().getSharedPreferences("gamecenter", 0);
		vendor.edit().putBoolean("fullscreen", true).commit();
		GameHarness game = GameHarness.launch();
		game.waitForScreen(MenuScreen.class, 20);
		// the loader runs on a background thread: it is given real time, not only the game's clock
		for (int i = 0; i < 200 && vendor.contains("fullscreen"); i++) {
			Thread.sleep(50);
			game.run(0.05f);
		}
		// The loader removes the fullscreen key when it is done. If the key is still there after
		// 200 rounds of 50 ms, about 10 s, the loader never finished.
		if (vendor.contains("fullscreen"))
			throw new AssertionError("the loader did not finish");
		assertNull(FullScreenState.fullScreenView);
		assertNull(FullScreenState.smallView);
	}
}
