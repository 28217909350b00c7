package com.bradetor.criminal.basement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradetor.criminal.dialog.ScorePanel;
import com.bradetor.criminal.evidence.InvestigationScene;
import com.bradetor.criminal.progress.ApartmentProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The six investigation scenes of case 2: every listed evidence found gives the score panel. */
@RunWith(RobolectricTestRunner.class)
public class InvestigationScenesTest {
	@Test
	public void apartmentFromItsRowWithTheBodyLeadsToTheAutopsy() {
		GameHarness game = Case2Game.open(ApartmentProgress.INVESTIGATE_APARTMENT, new DangerousGameScreen());
		game.tap("scenes");
		game.tap("Withered Rose");
		game.tap(Case2Game.button(game.find("Withered Rose"), "INVESTIGATE").image);
		InvestigationScene scene = game.waitForScreen(ApartmentScene.class, 15);
		assertEquals(4, Case2Game.talk(game));
		assertTrue(scene.names.contains("body", false));
		Case2Game.findEvidence(game);
		assertScore(game);
		assertEquals(ApartmentProgress.AUTOPSY.ordinal(), SaveData.getEvidenceCountForClass(ApartmentProgress.class));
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
		GameHarness game = Case2Game.open(ApartmentProgress.DONE, scene);
		Case2Game.findEvidence(game);
		assertScore(game);
	}

	private static void assertScore(GameHarness game) {
		game.run(1);
		assertTrue(GameHarness.shown(Case2Game.in(ScorePanel.class, "tapToContinue")));
	}
}
