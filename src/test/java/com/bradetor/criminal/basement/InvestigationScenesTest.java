/*
 * Plays each of the six case 2 investigation scenes to its end with the shared investigate step,
 * then checks that the score panel's tapToContinue shows. The apartment runs from its case row at
 * its own stage. The other five are opened directly at the DONE stage through the private play
 * helper.
 */
package com.bradetor.criminal.basement;

import static com.bradetor.testing.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradetor.criminal.dialog.ScorePanel;
import com.bradetor.criminal.evidence.InvestigationScene;
import com.bradetor.criminal.progress.ApartmentProgress;
import com.bradetor.testing.GameHarness;
import com.bradetor.testing.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The six investigation scenes of case 2: every listed evidence found gives the score panel. */
@RunWith(RobolectricTestRunner.class)
public class InvestigationScenesTest {
	@Test
	public void apartmentFromItsRowWithTheBodyLeadsToTheAutopsy() {
		GameHarness game = launch(ApartmentProgress.INVESTIGATE_APARTMENT, 1, 0, 0);
		openCase(game, 1);
		// Qualified because the class's own play method hides the statically imported one of the
		// same name.
		InvestigationScene scene = Play.play(game, "Withered Rose", "INVESTIGATE", ApartmentScene.class);
		// Entering the apartment shows four dialogs, and the body must be among the scene's names.
		assertEquals(4, closeDialogs(game));
		assertTrue(scene.names.contains("body", false));
		investigate(game, scene);
		assertScore(game);
		assertEquals(ApartmentProgress.AUTOPSY.ordinal(), stage(ApartmentProgress.class));
	}

	@Test
	public void office() {
		play(new OfficeScene());
	}

	@Test
	public void kitchen() {
		play(new KitchenScene());
	}

	@Test
	public void bedroom() {
		play(new BedroomScene());
	}

	@Test
	public void livingRoom() {
		play(new LivingRoomScene());
	}

	@Test
	public void basement() {
		play(new BasementScene());
	}

	private static void play(InvestigationScene scene) {
		GameHarness game = launch(ApartmentProgress.DONE);
		openScene(game, scene);
		investigate(game, scene);
		assertScore(game);
	}

	private static void assertScore(GameHarness game) {
		// One second lets the score panel appear before its tapToContinue is checked.
		game.run(1);
		assertTrue(GameHarness.shown(dialog(ScorePanel.class).findActor("tapToContinue")));
	}
}
