/*
 * Plays the mayor's office explore and investigate scenes of case 5. The explore test collects
 * three rings and the flashlight, puts the rings onto the safe's dial, turns each one upright with
 * circular drags through turnUpright, and then enters the keypad code. Tapping the notebook then
 * gives the clue and moves the stage to ANALYSE_EVIDENCE.
 */
package com.bradetor.criminal.office;

import static com.bradetor.testing.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.progress.SenatorProgress;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mayor's office: the rings, the flashlight and code 8586 to the notebook; its hidden items. */
@RunWith(RobolectricTestRunner.class)
public class MayorOfficeTest {
	@Test
	public void ringsFlashlightAndCode8586OpenTheSafeToTheAccountBook() {
		GameHarness game = Case5Play.open(SenatorProgress.EXPLORE_OFFICE);
		MayorOfficeScene2 scene = play(game, "Mayor's Office", "EXPLORE", MayorOfficeScene2.class);
		closeDialogs(game);
		game.tap("plant"); // the plant hides the smallest ring
		// The three rings and the flashlight are picked up in this order, and one second passes
		// before the safe is opened.
		for (String tool : new String[] {"locker_0", "locker_1", "locker_2", "flashlight"}) game.tap(tool);
		game.run(1);
		game.tap("secureBoxTrigger");
		Group box = scene.rootScene.findActor("secureBox");
		Group rings = box.findActor("fgLocker");
		Group keypad = box.findActor("numLocker");
		for (String ring : new String[] {"locker_0", "locker_1", "locker_2"}) {
			// Each ring is selected with use, then dropped onto the dial by tapping its trigger,
			// after which it shows in the ring group.
			use(game, ring);
			game.tap(rings.findActor("lockerTrigger"));
			assertTrue(rings.findActor(ring).isVisible());
		}
		// ring 2 also turns ring 0, and ring 0 turns ring 1: upright in that order
		Vector2 centre = GameHarness.centre(rings.findActor("lockerTrigger"));
		// The radius is the distance from the dial centre at which the drag starts, on that ring's
		// band.
		turnUpright(game, centre, rings.findActor("locker_2"), 90);
		turnUpright(game, centre, rings.findActor("locker_0"), 35);
		turnUpright(game, centre, rings.findActor("locker_1"), 62);
		// Once all three rings are upright, the ring group hides.
		assertFalse(rings.isVisible());

		use(game, "flashlight");
		Actor bg = keypad.findActor("bg");
		game.tapIn(bg, 20, 20); // the light shows the code
		assertTrue(keypad.findActor("laserLight").isVisible());
		Label entry = keypad.findActor("label");
		// A wrong code is refused and cleared within 1.2 seconds, leaving the label empty and the
		// keypad shown; the right code hides the keypad at once.
		enter(game, keypad, "1234");
		game.run(1.2f);
		assertEquals("", entry.getText().toString()); // refused: flashed and cleared
		assertTrue(keypad.isVisible());
		enter(game, keypad, "8586");
		assertFalse(keypad.isVisible());

		game.tap(box.findActor("notebook"));
		assertTrue(clue(game));
		assertEquals(SenatorProgress.ANALYSE_EVIDENCE.ordinal(), stage(SenatorProgress.class));
		toCase(game, CaseMenu.class);
		assertTrue(SaveData.isFlagSet(MayorOfficeScene2.class.getName()));
	}

	@Test
	public void mayorsOfficeIsInvestigated() {
		// Opened with the mayor's office already marked as played, which the investigate mode
		// needs here.
		GameHarness game = Case5Play.open(SenatorProgress.ANALYSE_EVIDENCE, MayorOfficeScene2.class);
		MayorOfficeScene scene = play(game, "Mayor's Office", "INVESTIGATE", MayorOfficeScene.class);
		investigate(game, scene);
		toCase(game, CaseMenu.class);
		assertTrue(SaveData.getCaseScore(4, 1) > 0);
	}

	private static void enter(GameHarness game, Group keypad, String code) {
		// Each digit is pressed by tapping the actor named "bg_" plus that digit.
		for (char digit : code.toCharArray()) game.tap(keypad.findActor("bg_" + digit));
	}

	/** Drags around the dial from the ring's band until the ring stands upright. */
	private static void turnUpright(GameHarness game, Vector2 c, Actor ring, float radius) {
		// At most six drags, stopping as soon as the rotation reaches 0.
		for (int i = 0; i < 6 && ring.getRotation() != 0; i++) {
			// The signed correction toward 0, limited to ±90: adding 540 before the final % 360
			// keeps negative rotations in range. For 270: 810 % 360 = 90, and 180 − 90 = 90. For
			// −30: 510 % 360 = 150, and 180 − 150 = 30.
			float turn = Math.max(-90, Math.min(90, 180 - ((ring.getRotation() % 360) + 540) % 360));
			// the drag starts where the finger leaves the tap square (14): its first step, which lands on the band
			double from = Math.toRadians(90 - turn / 2), to = Math.toRadians(90 + turn / 2);
			float ax = c.x + radius * (float) Math.cos(from), ay = c.y + radius * (float) Math.sin(from), ex = ax, ey = ay;
			// The end point moves outward along the `to` direction from 150 in steps of 10 until
			// it lies at least 135 from the start in x or y.
			for (float far = 150; Math.max(Math.abs(ex - ax), Math.abs(ey - ay)) < 135; far += 10) {
				ex = c.x + far * (float) Math.cos(to);
				ey = c.y + far * (float) Math.sin(to);
			}
			// The start point is set back from the band point by one ninth of the drag vector.
			game.dragFrom(ax - (ex - ax) / 9, ay - (ey - ay) / 9, ex, ey);
		}
		// The ring must be exactly upright after at most six drags.
		assertEquals(0, ring.getRotation(), 0);
	}
}
