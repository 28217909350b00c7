/*
 * Gesture helpers for case 4's scene tests, built on GameHarness touch calls and shared by the
 * hospital and factory tests.
 */
package com.bradetor.criminal.aisle;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradetor.testing.GameHarness;

import java.util.function.BooleanSupplier;

/** A player's moves in case 4, on top of the shared steps. */
final class Case4Play {
	/** Turns the actor about its centre: out from near the centre, then along an arc of the given degrees. */
	static void turn(GameHarness game, Actor actor, float fromDegrees, float degrees) {
		// The gesture is placed at the centre reported by GameHarness.centre, so an actor that has
		// moved is still turned where it is shown.
		game.turn(GameHarness.centre(actor), 10, 45, fromDegrees, degrees);
	}

	/** Holds a finger on the actor until the condition holds. */
	static void holdUntil(GameHarness game, Actor actor, BooleanSupplier condition) {
		Vector2 c = GameHarness.centre(actor);
		game.touch(MotionEvent.ACTION_DOWN, c.x, c.y);
		// If the condition does not hold within 10 seconds the test fails here, before the finger
		// lifts; the short run after lifting lets the release take effect.
		assertTrue(game.runUntil(condition, 10));
		game.touch(MotionEvent.ACTION_UP, c.x, c.y);
		game.run(0.05f);
	}
}
