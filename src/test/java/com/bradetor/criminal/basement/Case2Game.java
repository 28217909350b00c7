/*
 * Wraps two harness calls with the waits the case 2 tests need: half a second of zoom after
 * tapping a trigger, and 0.02 s after each raw touch so it is handled before the next one.
 */
package com.bradetor.criminal.basement;

import com.bradetor.testing.GameHarness;

/** A player's moves in the scenes of case 2, on top of the shared steps. */
final class Case2Game {
	/** Taps a trigger that opens a close-up view, and waits for the zoom. */
	static void enter(GameHarness game, String trigger) {
		game.tap(trigger);
		game.run(0.5f);
	}

	/** A finger on the game view at stage point (x, y): MotionEvent.ACTION_DOWN, _MOVE or _UP. */
	static void touch(GameHarness game, int action, float x, float y) {
		game.touch(action, x, y);
		game.run(0.02f);
	}
}
