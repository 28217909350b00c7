/*
 * Plays the whole living room of case 2 through to the open door. The glass, circle, triangle,
 * shovel and puzzle pieces are gathered from the fan, bookshelf and fireplace close-ups and used
 * at the table. There the puzzle box is filled and every piece is turned upright to free the key.
 * Ring and clock moves are raw drags through GameHarness.turn and Case2Game.touch, so
 * windMinuteHandTo reads the hand's rotation as it goes.
 */
package com.bradetor.criminal.basement;

import static com.bradetor.testing.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradetor.criminal.dialog.ScorePanel;
import com.bradetor.criminal.progress.ApartmentProgress;
import com.bradetor.testing.GameHarness;
import com.bradetor.util.GameUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LivingRoomScene2Test {
	@Test
	public void ringsFireClockAndPuzzleBoxOpenTheDoor() {
		GameHarness game = launch(ApartmentProgress.EXPLORER_LIVING_ROOM);
		openScene(game, new LivingRoomScene2());
		take(game, game.findShown("glass"));
		Case2Game.enter(game, "fanTrigger");
		take(game, game.find("fanScene", "circle"));
		game.tap(game.find("fanScene", "UVSwitch"));
		// The switch toggles the lamp in the room view: on after one tap, off after the next.
		assertTrue(game.find("livingRoom", "UVLamp").isVisible());
		game.tap(game.find("fanScene", "UVSwitch"));
		assertFalse(game.find("livingRoom", "UVLamp").isVisible());
		game.back();

		// bookshelf: three rings to zero (outer ring turns rings 0 and 2, inner 0 and 1, middle 1)
		Case2Game.enter(game, "bookshelfTrigger");
		take(game, game.find("bookshelf", "triangle"));
		game.tap(game.find("bookshelf", "lockerTrigger"));
		Actor[] ring = {game.find("bookshelf", "round_0"), game.find("bookshelf", "round_1"), game.find("bookshelf", "round_2")};
		float r2 = ring[2].getRotation();
		Vector2 c = new Vector2(240, 400);
		game.turn(c, 130, 146, 0, 40);
		// A first turn from 130 to 146 must leave ring 2's rotation unchanged within 0.01.
		assertEquals(r2, ring[2].getRotation(), 0.01f);
		// outer ring to 0, then the inner ring, then the middle one (a ring within 20 degrees snaps to 0)
		Actor locker = game.find("bookshelf", "locker");
		float[][] turns = {{99, 0, 2}, {20, 90, 0}, {60, 180, 1}};
		for (float[] t : turns)
			if (locker.isVisible()) game.turn(c, t[0], t[0] + 16, t[1], -GameUtils.normalizeAngle(ring[(int) t[2]].getRotation()));
		assertFalse(locker.isVisible());
		assertTrue(game.find("livingRoom", "secureBoxOpen").isVisible());
		take(game, game.find("bookshelf", "secureBoxOpen", "piece_3"));
		game.back();

		// fireplace: the glass puts the fire out, the shovel clears the X, the clock opens the drawer
		Case2Game.enter(game, "fireplaceTrigger");
		assertTrue(game.find("fireplaceScene", "fire").isVisible());
		use(game, "glass");
		game.tap(game.find("fireplaceScene", "fire"));
		assertFalse(game.find("fireplaceScene", "fire").isVisible());
		assertFalse(game.find("livingRoom", "fireSmall").isVisible());
		take(game, game.find("fireplaceScene", "shovel"));
		// Taking the shovel in the close-up removes it from the room view altogether.
		assertNull(game.find("livingRoom", "shovel"));
		use(game, "shovel");
		game.tap(game.find("fireplaceScene", "fireplaceX"));
		take(game, game.find("fireplaceScene", "piece_9"));
		game.tap(game.find("fireplaceScene", "clock"));
		Actor minute = game.find("clockLocker", "minuteHand");
		// Half a turn leaves the drawer shut; the second half turn opens it, in the close-up and
		// in the room.
		windMinuteHandTo(game, minute, -180);
		assertFalse(game.find("fireplaceScene", "drawer").isVisible());
		windMinuteHandTo(game, minute, -180);
		assertTrue(game.find("livingRoom", "drawer").isVisible());
		take(game, game.find("fireplaceScene", "drawer", "piece_13"));
		game.back();

		// table: pieces into their slots, every piece turned upright, then the key opens the door
		Case2Game.enter(game, "tableTrigger");
		game.tap(game.find("tableScene", "pillow"));
		take(game, game.find("tableScene", "piece_4"));
		use(game, "triangle");
		game.tap(game.find("tableScene", "triangleTrigger"));
		use(game, "circle");
		game.tap(game.find("tableScene", "circleTrigger"));
		game.tap(game.find("tableScene", "puzzleBoxTrigger"));
		// Pieces 3, 4, 9 and 13 are each used on their own slot; placing 13 also shows
		// piece_13InScene at the table.
		for (int k : new int[] {3, 4, 9, 13}) {
			use(game, "piece_" + k);
			game.tap(game.find("puzzleBoxLocker", "piece_" + k));
		}
		assertTrue(game.find("tableScene", "piece_13InScene").isVisible());
		for (int i = 0; i < 16; i++) {
			Actor piece = game.find("puzzleBoxLocker", "piece_" + i);
			// The tap count comes from the rotation in quarter turns: 270 gives 270 / 90 = 3 taps
			// and 0 gives none, while -90 gives ((-1 % 4) + 4) % 4 = 3, the double modulo keeping
			// negative rotations in 0 to 3.
			game.tap(piece, ((GameUtils.round(piece.getRotation()) / 90) % 4 + 4) % 4);
		}
		game.run(1);
		assertTrue(game.find("livingRoom", "puzzleBoxOpen").isVisible());
		take(game, game.find("tableScene", "puzzleBoxOpen", "key"));
		game.back();
		use(game, "key");
		game.tap("doorTrigger");
		game.tap("doorOpen");
		// Using the key and opening the door moves the case to the basement stage, with three
		// dialogs before the score panel.
		assertEquals(ApartmentProgress.EXPLORER_BASEMENT.ordinal(), stage(ApartmentProgress.class));
		assertEquals(3, closeDialogs(game));
		assertTrue(GameHarness.shown(dialog(ScorePanel.class).findActor("tapToContinue")));
	}

	/** Drags the minute hand clockwise about the clock's centre by the given angle, then lets go. */
	private static void windMinuteHandTo(GameHarness game, Actor minute, float by) {
		// The press starts at (240, 550), and a falls by 5 with each move. Moves go on while the
		// rotation stays above start + by + 2, so with by -180 from 0 the drag stops once the hand
		// is at -178 or lower.
		float start = minute.getRotation(), a = 90;
		Case2Game.touch(game, MotionEvent.ACTION_DOWN, 240, 550);
		while (minute.getRotation() > start + by + 2) {
			a -= 5;
			Case2Game.touch(game, MotionEvent.ACTION_MOVE, 240 + 150 * MathUtils.d(a), 400 + 150 * MathUtils.c(a));
		}
		// Released at the last move's point; half a second then lets the scene react.
		Case2Game.touch(game, MotionEvent.ACTION_UP, 240 + 150 * MathUtils.d(a), 400 + 150 * MathUtils.c(a));
		game.run(0.5f);
	}
}
