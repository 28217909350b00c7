/*
 * Covers the pool scene. The switch drains the pool so the key under the water can be taken, and
 * the key opens a sliding-bar box. The eyes from the box and from the scene, placed right then
 * left on the toad, open its mouth to give the card. openBox is the shared path into the box, and
 * the second test then pokes single bars to check the box's moving rules.
 */
package com.bradetor.criminal.case3;

import static com.bradetor.criminal.case3.Case3Play.*;
import static com.bradetor.testing.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.bradetor.criminal.progress.MansionProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwimmingPoolScene2Test {
	/**
	 * BARS and HORIZONTAL are parallel arrays: entry i names a bar and says whether it slides
	 * along x. Here row_1 and rowKey are horizontal and the three columns vertical.
	 */
	static final String[] BARS = {"col_2", "col_4", "row_1", "col_1", "rowKey"};
	static final boolean[] HORIZONTAL = {false, false, true, false, true};
	// a 70 px drag of 10 steps moves a bar one 52 px cell, its last step making the move

	/** Drains the pool, takes the key and opens the sliding-bar box with it. */
	private static SwimmingPoolScene2 openBox(GameHarness game, SwimmingPoolScene2 pool) {
		Actor key = pool.rootScene.findActor("key");
		assertEquals(Touchable.disabled, key.getTouchable()); // under water
		game.tap("switchTrigger");
		// Tapping the switch's trigger drains the pool, shown by poolEmpty, and this must happen
		// before the key can be taken.
		game.tap(pool.switchScene.findActor("trigger"));
		assertTrue(pool.poolEmpty.isVisible());
		game.back();
		take(game, key);
		assertEquals("key", pool.toolUtil.getCurrentItemName());
		game.tap(pool.rootScene.findActor("box"));
		assertTrue(GameHarness.shown(pool.boxGame));
		return pool;
	}

	@Test
	public void theKeyFromTheDrainedPoolAndTheBoxGiveTheToadItsEyesAndTheCard() {
		GameHarness game = launch(MansionProgress.EXPLORE_SWIMMING_POOL, 2, 0, 0);
		openCase(game, 2);
		SwimmingPoolScene2 pool = play(game, "Swimming Pool", "EXPLORE", SwimmingPoolScene2.class);
		assertTrue(closeDialogs(game) > 0);
		openBox(game, pool);

		slide(game, pool.boxGame, BARS, HORIZONTAL, "0-1+2+0-0-3+4+4+3+3+3+4-4-0+0+2-1-1-2-2-0-0-4+4+4+4+", 70);
		// Solving hides the board; a second later the open box and its eye can be tapped.
		assertFalse(pool.boxGame.isVisible());
		game.run(1);
		game.tap(pool.boxOpen.findActor("rightEye"));
		game.run(1);
		game.tap(pool.rootScene.findActor("leftEye"));
		game.run(1);
		game.tap("toadTrigger");
		game.tap(pool.toadScene.findActor("rightEyeTrigger"));
		game.run(1);
		// With only the right eye in place the mouth stays shut; the left eye is the one that
		// opens it.
		assertFalse(pool.mouthOpen.isVisible());
		game.tap(pool.toadScene.findActor("leftEyeTrigger"));
		assertTrue(pool.mouthOpen.isVisible());
		game.tap(pool.toadScene.findActor("VISA"));
		assertEquals(MansionProgress.EXPLORER_YARD.ordinal(), stage(MansionProgress.class));
		// Taking the card sets the scene's own flag, kept under its class name, and moves the
		// stage to EXPLORER_YARD.
		assertTrue(SaveData.isFlagSet(SwimmingPoolScene2.class.getName()));
		assertTrue(takeClueToScore(game));
	}

	@Test
	public void aBarMovesOneCellAlongItsOwnAxisAndNeverIntoABarOrOffTheBoard() {
		GameHarness game = launch(MansionProgress.EXPLORER_YARD, 2, 0, 0);
		SwimmingPoolScene2 pool = openBox(game, openScene(game, new SwimmingPoolScene2()));
		Actor col2 = pool.boxGame.findActor("col_2"), row1 = pool.boxGame.findActor("row_1");
		Actor col1 = pool.boxGame.findActor("col_1");
		// The start is saved so the blocked drags below can be shown to leave col_2 exactly where
		// it was.
		float x = col2.getX(), y = col2.getY();
		drag(game, col2, false, 70); // off the top of the board
		drag(game, col2, true, 70); // across its axis
		drag(game, row1, true, 70); // into col_4
		drag(game, row1, false, 70); // across its axis
		drag(game, col1, false, -70); // off the bottom
		assertEquals(x, col2.getX(), 0);
		assertEquals(y, col2.getY(), 0);
		// row_1 stays at x 104, which is cell 2 at 52 px a cell, and col_1 stays in cell 1 on the
		// bottom row, at y 0.
		assertEquals(104, row1.getX(), 0);
		assertEquals(52, col1.getX(), 0);
		assertEquals(0, col1.getY(), 0);

		drag(game, col2, false, -70);
		// One cell down is exactly 52 px, with no remainder from the 70 px drag.
		assertEquals(y - 52, col2.getY(), 0);
		drag(game, col2, false, -70); // row_1 holds the next cell
		assertEquals(y - 52, col2.getY(), 0);
	}
}
