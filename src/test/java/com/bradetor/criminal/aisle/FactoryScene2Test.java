/*
 * Plays the factory scene's puzzles with real touches. A disc lock frees the ice, and the fuel
 * panel lights the fire only at 6 red, 9 yellow and 9 blue. A crane is then driven from its
 * control panel to set loads in place. mix() counts the lit fuel marks and taps plus or minus to
 * reach a target, and touch() builds multi-finger MotionEvents. Crane moves the hand up, across
 * and down by flinging and holding its controls.
 */
package com.bradetor.criminal.aisle;

import static com.bradetor.criminal.aisle.Case4Play.*;
import static com.bradetor.testing.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Timer;
import com.bradetor.criminal.progress.FactoryProgress;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J70, the factory: the disc lock, fuel mixed 6:9:9 and the crane that melts the ice. */
@RunWith(RobolectricTestRunner.class)
public class FactoryScene2Test {

	@Test
	public void playedThroughToTheKey() {
		GameHarness game = launch(FactoryProgress.EXPLORER_FACTORY);
		FactoryScene2 scene = openScene(game, new FactoryScene2());
		closeDialogs(game);
		game.tap("discLockerTrigger");
		game.run(1);
		Group middle = scene.discLockerScene.findActor("middleDisc");
		// one step of each outer disc takes the two key tiles out of the middle ring
		turn(game, scene.discLockerScene.findActor("upDisc"), 90, 50);
		turn(game, scene.discLockerScene.findActor("downDisc"), -90, 50);
		// The middle disc is turned last; after half a second it must end past x 480 before the
		// ice in the lock panel can be taken.
		turn(game, middle, 180, 40);
		game.run(0.5f);
		assertTrue(middle.getX() > 480);
		take(game, scene.discLockerScene.findActor("ice"));
		game.back();
		game.run(1);
		game.tap("iceTrigger");
		assertTrue(scene.rootScene.findActor("ice").isVisible());
		mix(game, 6, 9, 9);
		game.run(2);
		assertTrue(scene.rootScene.findActor("fireOn").isVisible());

		// The first load, from (270, 520), is the iron tank, set down at x 410; the second, from
		// (440, 320), goes to 315, after which the key shows and the ice is gone; the load at
		// (270, 480) then moves to 410 before the key is tapped.
		Crane crane = new Crane(game, scene);
		crane.moveTo(270, 520);
		crane.grab();
		crane.moveTo(410, 593);
		crane.putDown();
		// Put down at hand x 410, the tank is placed at x 380.
		assertEquals(380, scene.rootScene.findActor("iron tank").getX(), 0.01f);
		crane.moveTo(440, 320);
		crane.grab();
		crane.moveTo(315, 593);
		crane.putDown();
		game.run(1);
		Actor key = scene.rootScene.findActor("key");
		assertTrue(key.isVisible());
		assertFalse(scene.rootScene.findActor("ice").isVisible());
		crane.moveTo(270, 480);
		crane.grab();
		crane.moveTo(410, 593);
		crane.putDown();
		game.run(1);
		game.tap(key);
		closeDialogs(game);
		assertEquals(FactoryProgress.ARREST_KILLER.ordinal(), stage(FactoryProgress.class));
		toCase(game, CaseMainScene.class);
		game.run(0.1f);
		assertEquals(0, Timer.a().d.size); // the crane's and the clock's tasks left with the scene
	}

	@Test
	public void onlyFuelMixedSixNineNineLightsTheFire() {
		GameHarness game = launch(FactoryProgress.ARREST_KILLER);
		FactoryScene2 scene = openScene(game, new FactoryScene2());
		Actor fire = scene.rootScene.findActor("fireOn");
		// 2:3:3 and 4:6:6 share the 6:9:9 ratio yet light nothing, so the exact counts matter;
		// 6:9:8 stays dark until one more blue tap makes 6:9:9.
		mix(game, 2, 3, 3);
		assertFalse(fire.isVisible());
		mix(game, 4, 6, 6);
		assertFalse(fire.isVisible());
		mix(game, 6, 9, 8);
		assertFalse(fire.isVisible());
		game.tap("plusBlue");
		assertTrue(fire.isVisible());
	}

	@Test
	public void aLoadPutDownOutsideItsZoneStaysInTheClosedJaws() {
		GameHarness game = launch(FactoryProgress.ARREST_KILLER);
		FactoryScene2 scene = openScene(game, new FactoryScene2());
		Actor tank = scene.rootScene.findActor("iron tank");
		Actor jaw = ((Group) scene.rootScene.findActor("hand")).findActor("left");
		Crane crane = new Crane(game, scene);
		crane.moveTo(270, 520);
		crane.grab();
		// Grabbing closes the jaw to 45 degrees; putting down at x 390 leaves it closed and the
		// tank still held.
		assertEquals(45, jaw.getRotation(), 0.01f);
		crane.moveTo(390, 593);
		crane.putDown();
		assertEquals(45, jaw.getRotation(), 0.01f);
		float x = tank.getX(), handX = crane.hand.getX();
		crane.moveTo(420, 593);
		// The tank moved by the same distance as the hand, so it is still carried.
		assertEquals(x + crane.hand.getX() - handX, tank.getX(), 0.01f);
		crane.putDown();
		// At x 420 the put-down works: the jaw opens to 0 and the tank sits at 380.
		assertEquals(0, jaw.getRotation(), 0.01f);
		assertEquals(380, tank.getX(), 0.01f);
	}

	@Test
	public void onlyOneDiscTurnsAtATime() {
		GameHarness game = launch(FactoryProgress.ARREST_KILLER);
		FactoryScene2 scene = openScene(game, new FactoryScene2());
		game.tap("discLockerTrigger");
		game.run(1);
		Group up = scene.discLockerScene.findActor("upDisc");
		Group middle = scene.discLockerScene.findActor("middleDisc");
		Vector2 u = GameHarness.centre(up), m = GameHarness.centre(middle);
		// one finger turns the upper disc, a second one tries the middle disc meanwhile
		Vector2[] fingers = {GameHarness.point(u, 10, 90), GameHarness.point(m, 10, 180)};
		touch(game, MotionEvent.ACTION_DOWN, fingers);
		// The second finger's down event carries pointer index 1 shifted into the action, as
		// Android requires for ACTION_POINTER_DOWN and ACTION_POINTER_UP.
		touch(game, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), fingers);
		// The first finger's angle sweeps 50 degrees, from 90 to 140 in 11 moves, as in the full
		// run, after which the upper disc ends at 45.
		for (int i = 0; i <= 10; i++) {
			fingers[0] = GameHarness.point(u, 45, 90 + 5 * i);
			fingers[1] = GameHarness.point(m, 45, 180 + 5 * i);
			touch(game, MotionEvent.ACTION_MOVE, fingers);
		}
		touch(game, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), fingers);
		touch(game, MotionEvent.ACTION_UP, new Vector2[] {fingers[0]});
		game.run(0.5f);
		assertEquals(45, ((Group) up.findActor("group")).getRotation(), 0.01f);
		assertEquals(0, ((Group) middle.findActor("group")).getRotation(), 0.01f);
		// The middle disc stays unturned with all 12 children, so the second finger moved nothing.
		assertEquals(12, ((Group) middle.findActor("group")).getChildren().size);
	}

	/**
	 * For each colour the current count is the run of visible marks from colour_1 upward, capped
	 * at 10; plus or minus is then tapped until it equals the target. The fuel panel is opened
	 * first only when its trigger is shown and the panel is not.
	 */
	private static void mix(GameHarness game, int red, int yellow, int blue) {
		if (GameHarness.shown(game.find("fuelTrigger")) && !game.find("fuelPanel").isVisible())
			game.tap("fuelTrigger");
		FactoryScene2 scene = (FactoryScene2) game.screen();
		int[] want = {red, yellow, blue};
		String[] colour = {"Red", "Yellow", "Blue"};
		for (int c = 0; c < 3; c++) {
			int count = 0;
			while (count < 10 && scene.rootScene.findActor(colour[c].toLowerCase() + "_" + (count + 1)).isVisible()) count++;
			for (; count < want[c]; count++) game.tap("plus" + colour[c]);
			for (; count > want[c]; count--) game.tap("minus" + colour[c]);
		}
	}

	/**
	 * Builds one MotionEvent with pointer ids 0 to n-1 at the given points. Each y is flipped by
	 * GameHarness.HEIGHT, since the test's points count up from the bottom and Android's touch y
	 * counts down from the top. It then runs 0.03 seconds so the scene handles the event.
	 */
	private static void touch(GameHarness game, int action, Vector2[] fingers) {
		int n = fingers.length;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = fingers[i].x;
			coords[i].y = GameHarness.HEIGHT - fingers[i].y;
		}
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		game.touch(e);
		game.run(0.03f);
	}

	/** The crane's control panel, driven as a player holds and flings its controls. */
	private static final class Crane {
		final GameHarness game;
		final Group panel;
		final Actor hand;

		/**
		 * The constructor taps the control panel's trigger, so a Crane must be built while the
		 * factory scene is on screen.
		 */
		Crane(GameHarness game, FactoryScene2 scene) {
			this.game = game;
			game.tap("controlPanelTrigger");
			panel = scene.rootScene.findActor("controlPanel");
			hand = scene.rootScene.findActor("hand");
		}

		/** Moves the hand up first, across, then down (the crane only carries loads high up). */
		void moveTo(float x, float y) {
			fling(true);
			// After the upward fling the hand is waited on until it reaches y 593; targets at 593
			// or above skip the descent.
			game.runUntil(() -> hand.getY() >= 593, 10);
			// A 3-pixel margin on either side means no hold starts when the hand is already close,
			// and each hold ends as soon as the hand crosses the margin.
			if (hand.getX() > x + 3) holdUntil(game, panel.findActor("left"), () -> hand.getX() <= x + 3);
			if (hand.getX() < x - 3) holdUntil(game, panel.findActor("right"), () -> hand.getX() >= x - 3);
			if (y < 593) {
				fling(false);
				game.runUntil(() -> hand.getY() <= y, 10);
			}
		}

		void grab() {
			game.tap(panel.findActor("grab"));
		}

		void putDown() {
			game.tap(panel.findActor("putDown"));
		}

		private void fling(boolean up) {
			// The drag starts 60 on one side of the trigger's centre and ends 140 on the other
			// side, mirrored for down.
			Vector2 c = GameHarness.centre(panel.findActor("trigger"));
			game.dragFrom(c.x, c.y + (up ? -60 : 60), c.x, c.y + (up ? 140 : -140));
		}
	}
}
