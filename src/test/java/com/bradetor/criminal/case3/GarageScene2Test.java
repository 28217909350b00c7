/*
 * Drives the garage scene's chain of puzzles. The crowbar opens the car view, pumping the lever
 * lifts the car off the key, and the key opens the sliding-bar electrical box, whose solution
 * turns on the laser; the fan and the rag then lead to the star locker. alignStarMap steers the
 * star map with held arrow buttons into the pose the locker expects. The second test checks that
 * this pose alone, with the laser off, leaves the cover in place.
 */
package com.bradetor.criminal.case3;

import static com.bradetor.criminal.case3.Case3Play.*;
import static com.bradetor.testing.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradetor.criminal.progress.MansionProgress;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GarageScene2Test {
	/** Holds the arrow buttons until the star map lies at (-48, 20) from its start, turned to 199. */
	private static void alignStarMap(GameHarness game, Group panel) {
		Actor map = panel.findActor("starMap");
		// The start position is kept so that the checks below measure offsets from it, not
		// absolute coordinates.
		float x = map.getX(), y = map.getY();
		// A long hold gets close, then short 0.05 s holds creep on until the target is passed.
		// Each loop stops after 40 steps, so a stuck map ends in the assertions below instead of
		// looping on.
		game.hold(panel.findActor("rightRotate"), 6);
		for (int i = 0; i < 40 && map.getRotation() > 200; i++) game.hold(panel.findActor("rightRotate"), 0.05f);
		game.hold(panel.findActor("left"), 1.6f);
		for (int i = 0; i < 40 && map.getX() - x > -47; i++) game.hold(panel.findActor("left"), 0.05f);
		game.hold(panel.findActor("up"), 0.6f);
		for (int i = 0; i < 40 && map.getY() - y < 19; i++) game.hold(panel.findActor("up"), 0.05f);
		// Each axis is allowed 3 units either way; for x, that means an offset between -51 and -45
		// passes.
		assertEquals(-48, map.getX() - x, 3);
		assertEquals(20, map.getY() - y, 3);
		assertEquals(199, map.getRotation(), 3);
	}

	@Test
	public void theCrowbarLiftsTheCarTheKeyPowersTheLaserAndTheStarMapShowsTheDiamond() {
		GameHarness game = launch(MansionProgress.EXPLORER_GARAGE, 2, 0, 0);
		GarageScene2 garage = openScene(game, new GarageScene2());
		assertTrue(closeDialogs(game) > 0);
		take(game, garage.rootScene.findActor("crowbar"));
		game.tap("carTrigger");
		game.tap(garage.carScene.findActor("left"));
		Actor lever = garage.carScene.findActor("body"), key = garage.carScene.findActor("key");
		Vector2 pivot = lever.getParent().localToStageCoordinates(new Vector2(0, 0));
		// Hitting the point 20, 12 inside the key returns some other actor while the car still
		// covers it, so the key can't be taken yet.
		assertTrue(garage.carScene.hit(key.getX() + 20, key.getY() + 12, true) != key); // under the car
		// pump the lever: turn it up 60 degrees about its pivot, then down again
		for (int i = 0; i < 6; i++)
			for (int turn : new int[] {60, -60}) {
				// Each drag follows a circle about the pivot. With the centre 100 px right of the
				// pivot, a 60 degree turn ends at the pivot plus (50, 86.6), and -60 brings it
				// back; six such pumps come before the key is taken.
				Vector2 c = GameHarness.centre(lever);
				double a = Math.atan2(c.y - pivot.y, c.x - pivot.x) + Math.toRadians(turn), r = Math.hypot(c.x - pivot.x, c.y - pivot.y);
				game.dragFrom(c.x, c.y, (float) (pivot.x + r * Math.cos(a)), (float) (pivot.y + r * Math.sin(a)));
			}
		take(game, key);
		assertEquals("key", garage.toolUtil.getCurrentItemName());
		game.back();

		game.tap(garage.rootScene.findActor("electrical box"));
		game.tap(garage.electricPanel.findActor("keyTrigger"));
		// a 60 px drag of 10 steps moves a bar one 40 px cell, its last step making the move
		slide(game, garage.electricPanel, new String[] {"row_0", "row_2", "col_1", "col_2", "col_3", "col_5", "rowKey"},
				new boolean[] {true, true, false, false, false, false, true},
				"0-0-2+0-0-3-3-5+1+4-4-4-6+6+2+2+2+6-4+4+4+1-5-5-5-6-3+3+3+1-1-1-3-3-3-4-4-4-6+6+6+6+", 60);
		// The move string uses the digits 0 to 6, one for each of the seven bar names, each
		// followed by + or -. The flags mark the rows and rowKey as horizontal. Solving the box
		// hides the panel and lights the laser.
		assertTrue(garage.laserLight.isVisible());
		assertFalse(garage.electricPanel.isVisible());

		game.tap("fanTrigger");
		// The fan and the rag each run an animation, so the waits let them end before the next
		// tap.
		game.run(1.5f);
		game.tap(garage.rootScene.findActor("ragOnCar"));
		game.run(1);
		game.tap("star locker");
		Actor cover = garage.starMapPanel.findActor("starMapCover");
		alignStarMap(game, garage.starMapPanel);
		assertTrue(cover.isVisible()); // the stain still hides the stars
		game.tap(garage.starMapPanel.findActor("stain"));
		// After the stain is tapped, 1.5 s lets it clear and takes the cover away.
		game.run(1.5f);
		assertFalse(cover.isVisible());
		game.tap(garage.starMapPanel.findActor("diamond"));
		assertEquals(MansionProgress.EXAM_DIAMOND.ordinal(), stage(MansionProgress.class));
		assertTrue(takeClueToScore(game));
	}

	@Test
	public void theStarMapIsIgnoredWhileTheLaserIsOff() {
		GameHarness game = launch(MansionProgress.EXAM_DIAMOND, 2, 0, 0);
		GarageScene2 garage = openScene(game, new GarageScene2());
		game.tap("star locker");
		alignStarMap(game, garage.starMapPanel);
		// Half a second gives the scene time to react to the aligned map; the cover staying shows
		// nothing opened while the laser is off.
		game.run(0.5f);
		assertTrue(garage.starMapPanel.findActor("starMapCover").isVisible());
	}
}
