package com.bradetor.testing;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs the real AndroidLauncher in Robolectric, its host, and prints the game's log.
 * mvn -q test -Dtest=StartGame -Dseconds=20 -Dtaps=PLAY,back
 * seconds: how long the game loop runs after the taps; taps: actor names tapped in turn (each
 * waited for up to 15 s), "back" presses the back key. Not part of the test suite (no Test suffix).
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		GameHarness game = GameHarness.launch();
		String taps = System.getProperty("taps", "");
		for (String name : taps.split(",")) {
			name = name.trim();
			if (name.isEmpty()) continue;
			if (name.equals("back")) {
				System.out.println("[start] back key");
				game.back();
				continue;
			}
			Actor actor = game.waitFor(name, 15);
			System.out.println("[start] tap " + name + " on " + game.screen().getClass().getSimpleName());
			game.tap(actor);
		}
		game.run(Float.parseFloat(System.getProperty("seconds", "10")));
		System.out.println("[start] screen: " + game.screen().getClass().getSimpleName());
	}
}
