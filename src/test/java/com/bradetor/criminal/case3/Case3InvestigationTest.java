/*
 * Plays the case 3 scenes whose evidence is hidden. Each test opens a scene at a given
 * MansionProgress stage and hands it to findAll, which runs the shared investigate step. findAll
 * then requires every evidence to be counted and the FinalScore dialog to appear within 5. The
 * garage is opened twice, since the dagger appears only the first time.
 */
package com.bradetor.criminal.case3;

import static com.bradetor.criminal.case3.Case3Play.*;
import static com.bradetor.testing.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bradetor.criminal.evidence.InvestigationScene;
import com.bradetor.criminal.progress.MansionProgress;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hidden-evidence scenes of case 3 (the living room is played in CaseThreeChapterTest). */
@RunWith(RobolectricTestRunner.class)
public class Case3InvestigationTest {
	private static void findAll(GameHarness game, InvestigationScene scene) {
		investigate(game, scene);
		// current must reach max, so every listed item has been found.
		assertEquals(scene.max, scene.current);
		assertTrue(game.runUntil(() -> dialog("FinalScore") != null, 5));
	}

	@Test
	public void theSwimmingPoolIsSearched() {
		GameHarness game = launch(MansionProgress.EXPLORER_YARD, 2, 0, 0);
		findAll(game, openScene(game, new SwimmingPoolScene()));
	}

	@Test
	public void theYardIsSearched() {
		GameHarness game = launch(MansionProgress.TALK_TO_SUSPECT, 2, 0, 0);
		findAll(game, openScene(game, new YardScene()));
	}

	@Test
	public void theGarageHidesTheDaggerOnlyOnTheSecondSearch() {
		GameHarness game = launch(MansionProgress.INVESTIGATE_GARAGE, 2, 0, 0);
		GarageScene garage = openScene(game, new GarageScene());
		// At this stage the dagger is the fifth name.
		assertEquals("dagger", garage.names.get(4));
		findAll(game, garage);
		assertEquals(MansionProgress.EXAM_DAGGER.ordinal(), stage(MansionProgress.class));

		// After the first search has moved the stage to EXAM_DAGGER, a second garage has neither
		// the dagger's name nor its actor.
		garage = openScene(game, new GarageScene());
		assertFalse(garage.names.contains("dagger", false));
		assertNull(garage.evidences.findActor("dagger"));
	}
}
