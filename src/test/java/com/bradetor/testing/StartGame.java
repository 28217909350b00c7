/*
 * Starts the game under Robolectric, prints its log, then taps a list of actors given on the
 * command line and finally lets the game loop run for a set time. Each name is waited for until
 * something shown carries it, either as an actor name or as a label's text. Every screen change is
 * printed by report(), which runs inside runUntil's checks so changes during waits are seen too.
 */
package com.bradetor.testing;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs the real AndroidLauncher in Robolectric, its host, and prints the game's log.
 * mvn -q test -Dtest=StartGame -Dseconds=20 -Dtaps=PLAY,back
 * seconds: how long the game loop runs after the taps; taps: actor names, or a button's word when no
 * actor has that name, tapped in turn (each waited for up to 15 s); "back" presses the back key.
 * Not part of the test suite (no Test suffix).
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		// Robolectric's Android log goes to standard output, so the game's log lines appear in the
		// console.
		ShadowLog.stream = System.out;
		GameHarness game = GameHarness.launch();
		report(game);
		String taps = System.getProperty("taps", "");
		// An empty taps property splits into a single "", which is skipped.
		for (String name : taps.split(",")) {
			name = name.trim();
			if (name.isEmpty()) continue;
			if (name.equals("back")) {
				System.out.println("[start] back key");
				game.back();
				continue;
			}
			final String wanted = name;
			// report() is always true, so the wait ends only when the target is found or after 15
			// s. It prints any screen change on the way.
			game.runUntil(() -> report(game) && target(game, wanted) != null, 15);
			game.run(1); // a player looks before tapping: what appears with it has settled
			// The lookup is repeated after the settle, and a failed wait shows up here as the
			// error.
			Actor actor = target(game, wanted);
			if (actor == null) throw new AssertionError("nothing shown is called '" + name + "' on " + game.screen());
			System.out.println("[start] tap " + name + " on " + game.screen().getClass().getSimpleName());
			game.tap(actor);
		}
		float seconds = Float.parseFloat(System.getProperty("seconds", "10"));
		// !report(game) is never true, so this always runs the full time while still printing
		// screen changes.
		game.runUntil(() -> !report(game), seconds);
	}

	private static Actor target(GameHarness game, String name) {
		Actor actor = game.findShown(name);
		// The actor name comes first, and a label's text is tried only when no shown actor has
		// that name.
		return actor != null ? actor : game.findShownText(name);
	}

	/**
	 * Starts as null, so the first report prints the launch screen. Screens are compared by
	 * identity.
	 */
	private Object lastScreen;

	/** Prints each screen the game shows; always true, so it can ride on runUntil's checks. */
	private boolean report(GameHarness game) {
		if (game.screen() != lastScreen) {
			lastScreen = game.screen();
			System.out.println("[start] screen: " + lastScreen.getClass().getSimpleName());
		}
		return true;
	}
}
