package com.bradetor.criminal.basement;

import static com.bradetor.criminal.basement.Case2Game.at;
import static com.bradetor.criminal.basement.Case2Game.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradetor.criminal.dialog.ScorePanel;
import com.bradetor.criminal.progress.ApartmentProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.testing.GameHarness;
import com.bradetor.util.GameUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LivingRoomScene2Test {
	@Test
	public void ringsFireClockAndPuzzleBoxOpenTheDoor() {
		GameHarness game = Case2Game.open(ApartmentProgress.EXPLORER_LIVING_ROOM, new LivingRoomScene2());
		Case2Game.pick(game, "glass");
		Case2Game.enter(game, "fanTrigger");
		Case2Game.pick(game, at(game, "fanScene", "circle"));
		game.tap(at(game, "fanScene", "UVSwitch"));
		assertTrue(at(game, "livingRoom", "UVLamp").isVisible());
		game.tap(at(game, "fanScene", "UVSwitch"));
		assertFalse(at(game, "livingRoom", "UVLamp").isVisible());
		game.back();

		// bookshelf: three rings to zero (outer ring turns rings 0 and 2, inner 0 and 1, middle 1)
		Case2Game.enter(game, "bookshelfTrigger");
		Case2Game.pick(game, at(game, "bookshelf", "triangle"));
		game.tap(at(game, "bookshelf", "lockerTrigger"));
		Actor[] ring = {at(game, "bookshelf", "round_0"), at(game, "bookshelf", "round_1"), at(game, "bookshelf", "round_2")};
		float r2 = ring[2].getRotation();
		Case2Game.turn(game, 240, 400, 130, 0, 40);
		assertEquals(r2, ring[2].getRotation(), 0.01f);
		// outer ring to 0, then the inner ring, then the middle one (a ring within 20 degrees snaps to 0)
		Actor locker = at(game, "bookshelf", "locker");
		float[][] turns = {{99, 0, 2}, {20, 90, 0}, {60, 180, 1}};
		for (float[] t : turns)
			if (locker.isVisible()) Case2Game.turn(game, 240, 400, t[0], t[1], -GameUtils.normalizeAngle(ring[(int) t[2]].getRotation()));
		assertFalse(locker.isVisible());
		assertTrue(at(game, "livingRoom", "secureBoxOpen").isVisible());
		Case2Game.pick(game, at(game, "bookshelf", "secureBoxOpen", "piece_3"));
		game.back();

		// fireplace: the glass puts the fire out, the shovel clears the X, the clock opens the drawer
		Case2Game.enter(game, "fireplaceTrigger");
		assertTrue(at(game, "fireplaceScene", "fire").isVisible());
		Case2Game.use(game, "glass");
		game.tap(at(game, "fireplaceScene", "fire"));
		assertFalse(at(game, "fireplaceScene", "fire").isVisible());
		assertFalse(at(game, "livingRoom", "fireSmall").isVisible());
		Case2Game.pick(game, at(game, "fireplaceScene", "shovel"));
		assertNull(at(game, "livingRoom", "shovel"));
		Case2Game.use(game, "shovel");
		game.tap(at(game, "fireplaceScene", "fireplaceX"));
		Case2Game.pick(game, at(game, "fireplaceScene", "piece_9"));
		game.tap(at(game, "fireplaceScene", "clock"));
		Actor minute = at(game, "clockLocker", "minuteHand");
		windMinuteHandTo(game, minute, -180);
		assertFalse(at(game, "fireplaceScene", "drawer").isVisible());
		windMinuteHandTo(game, minute, -180);
		assertTrue(at(game, "livingRoom", "drawer").isVisible());
		Case2Game.pick(game, at(game, "fireplaceScene", "drawer", "piece_13"));
		game.back();

		// table: pieces into their slots, every piece turned upright, then the key opens the door
		Case2Game.enter(game, "tableTrigger");
		game.tap(at(game, "tableScene", "pillow"));
		Case2Game.pick(game, at(game, "tableScene", "piece_4"));
		Case2Game.use(game, "triangle");
		game.tap(at(game, "tableScene", "triangleTrigger"));
		Case2Game.use(game, "circle");
		game.tap(at(game, "tableScene", "circleTrigger"));
		game.tap(at(game, "tableScene", "puzzleBoxTrigger"));
		for (int k : new int[] {3, 4, 9, 13}) {
			Case2Game.use(game, "piece_" + k);
			game.tap(at(game, "puzzleBoxLocker", "piece_" + k));
		}
		assertTrue(at(game, "tableScene", "piece_13InScene").isVisible());
		for (int i = 0; i < 16; i++) {
			Actor piece = at(game, "puzzleBoxLocker", "piece_" + i);
			tap(game, piece, ((GameUtils.round(piece.getRotation()) / 90) % 4 + 4) % 4);
		}
		game.run(1);
		assertTrue(at(game, "livingRoom", "puzzleBoxOpen").isVisible());
		Case2Game.pick(game, at(game, "tableScene", "puzzleBoxOpen", "key"));
		game.back();
		Case2Game.use(game, "key");
		game.tap("doorTrigger");
		game.tap("doorOpen");
		assertEquals(ApartmentProgress.EXPLORER_BASEMENT.ordinal(), SaveData.getEvidenceCountForClass(ApartmentProgress.class));
		assertEquals(3, Case2Game.talk(game));
		assertTrue(GameHarness.shown(Case2Game.in(ScorePanel.class, "tapToContinue")));
	}

	/** Drags the minute hand clockwise about the clock's centre by the given angle, then lets go. */
	private static void windMinuteHandTo(GameHarness game, Actor minute, float by) {
		float start = minute.getRotation(), a = 90;
		Case2Game.touch(game, MotionEvent.ACTION_DOWN, 240, 550);
		while (minute.getRotation() > start + by + 2) {
			a -= 5;
			Case2Game.touch(game, MotionEvent.ACTION_MOVE, 240 + 150 * MathUtils.cosDeg(a), 400 + 150 * MathUtils.sinDeg(a));
		}
		Case2Game.touch(game, MotionEvent.ACTION_UP, 240 + 150 * MathUtils.cosDeg(a), 400 + 150 * MathUtils.sinDeg(a));
		game.run(0.5f);
	}
}
