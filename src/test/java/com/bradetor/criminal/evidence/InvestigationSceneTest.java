/*
 * Plays the hidden-evidence scenes of the first case through the harness and the static helpers of
 * CasePlay and Play. street() sets the story stage to EXAM_CAMERA, opens the street scene, closes
 * its opening dialogs and lets it settle. find pans the evidence layer when an item lies near an
 * edge before tapping it. The tests cover scoring and combos, completion of the guided scenes with
 * their saved scores, magnifier hints, and the clock and its effect on the score.
 */
package com.bradetor.criminal.evidence;

import static com.bradetor.criminal.casescreen.CasePlay.*;
import static com.bradetor.testing.Play.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradetor.criminal.progress.HouseProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.scene.CrisisCase;
import com.bradetor.criminal.scene.HouseTutorial;
import com.bradetor.criminal.scene.StreetTutorial;
import com.bradetor.criminal.scene.YardTutorial;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hidden-evidence scenes of the first case. */
@RunWith(RobolectricTestRunner.class)
public class InvestigationSceneTest {
	/**
	 * A new game is launched for every test, because JUnit builds a new instance per test method.
	 */
	private final GameHarness game = GameHarness.launch();

	private InvestigationScene street() {
		open(game, HouseProgress.EXAM_CAMERA, "Bloody Night");
		StreetTutorial scene = play(game, "Bloody Night", "INVESTIGATE", StreetTutorial.class);
		closeDialogs(game);
		// Three seconds of game time let the scene settle after its dialogs close, before any tap.
		game.run(3);
		return scene;
	}

	/** Brings the actor of the listed name on screen (panning the room as a finger would) and taps it. */
	private void find(InvestigationScene scene, String name) {
		Actor item = scene.evidences.findActor(name);
		Vector2 c = GameHarness.centre(item);
		// Only items whose centre x is below 30 or above 450 need a pan.
		if (c.x < 30 || c.x > 450) {
			// dx aims to bring the item's centre to x 240, clamped so that the layer's x stays
			// between -480 and 0. For example, with the layer at 0 and the centre at 600: min(0,
			// -360) = -360 and max(-480, -360) = -360, so the layer ends at -360.
			float dx = Math.max(-480 - scene.evidences.getX(), Math.min(-scene.evidences.getX(), 240 - c.x));
			// A horizontal drag at height 700, the way a finger pans the room.
			game.dragFrom(240, 700, 240 + dx, 700);
		}
		game.tap(item);
	}

	@Test
	public void listedItemsScoreAndComboWhileAMissBreaksTheCombo() {
		InvestigationScene scene = street();
		assertEquals("0/15", text(scene.progress));
		String first = text(scene.item1), second = text(scene.item2), third = text(scene.item3);
		assertFalse(first.isEmpty() || second.isEmpty() || third.isEmpty());
		// The fifteenth name is not among the three listed, so its actor cannot be touched yet.
		Actor unlisted = scene.evidences.findActor(scene.names.get(14));
		assertEquals(com.badlogic.gdx.scenes.scene2d.Touchable.disabled, unlisted.getTouchable());
		// The first find scores 20000, the second within the combo adds 30000 for 50000, the tap
		// on empty ground at (240, 500) empties the combo bar, and the third find adds only 20000,
		// for 70000.
		find(scene, first);
		assertEquals("20000", text(game.find("ScoreLabel")));
		find(scene, second);
		assertEquals("50000", text(game.find("ScoreLabel")));
		game.tapAt(240, 500);
		assertEquals(0, scene.comboProgress.getProgress(), 0);
		find(scene, third);
		assertEquals("70000", text(game.find("ScoreLabel")));
		// After two seconds the three finds are counted: current is 3 and the progress reads 3/15.
		game.run(2);
		assertEquals(3, scene.current);
		assertEquals("3/15", text(scene.progress));
	}

	@Test
	public void guidedStreetCompletesAtTheCountAndReturnsToTheCase() {
		open(game, HouseProgress.INVESTIGATE, "Bloody Night");
		StreetTutorial scene = play(game, "Bloody Night", "INVESTIGATE", StreetTutorial.class);
		assertEquals("[BLACK]Line 15.[]", line());
		closeDialogs(game);
		assertEquals("bowknot", text(scene.item1));
		// Finding every item moves the stage to EXAM_CAMERA and stores a positive score for case
		// 0, scene 1.
		investigate(game, scene);
		assertEquals(HouseProgress.EXAM_CAMERA.ordinal(), stage(HouseProgress.class));
		assertTrue(SaveData.getCaseScore(0, 1) > 0);
		toCase(game, CrisisCase.class);
	}

	@Test
	public void yardAndHouseScenesCompleteAtTheirCount() {
		SaveData.setFlag(com.bradetor.criminal.scene.YardScene.class.getName());
		SaveData.setFlag(com.bradetor.criminal.scene.HouseScene.class.getName());
		open(game, HouseProgress.EXPLORER_HOUSE, "Countryside Cabin");
		YardTutorial yard = play(game, "Countryside Cabin", "INVESTIGATE", YardTutorial.class);
		investigate(game, yard);
		assertTrue(SaveData.getCaseScore(0, 2) > 0);
		toCase(game, CrisisCase.class);
		HouseTutorial house = play(game, "Inside Out", "INVESTIGATE", HouseTutorial.class);
		investigate(game, house);
		assertTrue(SaveData.getCaseScore(0, 3) > 0);
	}

	@Test
	public void magnifierSpendsOnlyForANewHintAndNoneLeftOpensTheBuyDialog() {
		InvestigationScene scene = street();
		// The first tap spends one magnifier, leaving two, and starts an action on the current
		// hint. A second tap while that hint is showing spends nothing. With none left, a tap
		// spends nothing and opens the buy dialog, recognised by its "section_3" actor.
		game.tap("magnifier");
		assertEquals(2, SaveData.getMagnifierCount());
		assertEquals("x2", text(game.find("HintCount")));
		assertTrue(scene.hint.currentHint.getActions().size > 0);
		game.tap("magnifier");
		assertEquals(2, SaveData.getMagnifierCount());
		SaveData.addMagnifiers(-2);
		game.tap("magnifier");
		assertEquals(0, SaveData.getMagnifierCount());
		assertNotNull(dialog("section_3"));
	}

	private int clock() {
		// Turns "mm:ss" into seconds; "01:10" gives 70.
		String[] mmss = text(game.find("TimeLabel")).split(":");
		return Integer.parseInt(mmss[0]) * 60 + Integer.parseInt(mmss[1]);
	}

	@Test
	public void theClockCountsSecondsStopsWhilePausedAndTimeLowersTheScore() {
		InvestigationScene scene = street();
		int start = clock(), atOnce = scene.calculateScore();
		// Seventy seconds of game time advance the clock by 70, within one second.
		game.run(70);
		assertEquals(start + 70, clock(), 1);
		int later = clock();
		game.back(); // the leave dialog holds the game a second after it opens
		// While the leave dialog is open, 20 seconds pass without moving the clock by more than
		// one second.
		game.run(20);
		assertEquals(later, clock(), 1);
		game.tap(dialog("cancel"));
		// After cancel the clock runs again; five seconds are allowed two seconds of slack.
		game.run(5);
		assertEquals(later + 5, clock(), 2);
		// The score computed now is lower than at the start, so elapsed time costs points.
		assertTrue(scene.calculateScore() < atOnce);
	}
}
