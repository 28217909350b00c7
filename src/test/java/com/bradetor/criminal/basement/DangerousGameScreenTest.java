package com.bradetor.criminal.basement;

import static com.bradetor.criminal.basement.Case2Game.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.EnergyPanel;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.loading.CommonLoadingScreen;
import com.bradetor.criminal.progress.ApartmentProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.testing.GameHarness;
import com.bradetor.util.MainGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The case screen of case 2: its story stages, rows, exams and the arrest. */
@RunWith(RobolectricTestRunner.class)
public class DangerousGameScreenTest {
	@Test
	public void theIntroStartsTheApartmentInvestigationWithOnlyItsRowOpen() {
		GameHarness game = Case2Game.open(ApartmentProgress.BEFORE_START, new DangerousGameScreen());
		assertEquals(2, Case2Game.talk(game));
		assertEquals(ApartmentProgress.INVESTIGATE_APARTMENT.ordinal(), SaveData.getEvidenceCountForClass(ApartmentProgress.class));
		assertFalse(SaveData.isCaseFlagSet(1, "Withered Rose"));
		for (String row : new String[] {"Locked Letter", "Another Identity", "Turning Point", "Who is Mr.Brooks", "The Bomb"})
			assertTrue(SaveData.isCaseFlagSet(1, row));
	}

	@Test
	public void aRowCostsFiveEnergyOnceItsOwnSceneScoredItsWholeTable() {
		GameHarness game = Case2Game.open(ApartmentProgress.EXPLORER_KITCHEN, new DangerousGameScreen());
		// the office row was opened, played and scored in full before
		SaveData.clearCaseFlag(1, "Locked Letter");
		SaveData.setFlag(OfficeScene2.class.getName());
		SaveData.addCaseScore(1, 1, 10000000);
		MainGame.getInstance().a(new CommonLoadingScreen(new DangerousGameScreen()));
		game.waitForScreen(DangerousGameScreen.class, 15);
		Case2Game.talk(game);
		game.tap("scenes");
		int energy = EnergyPanel.getEnergy();
		game.tap("Locked Letter");
		game.tap(Case2Game.button(game.find("Locked Letter"), "REPLAY").image);
		assertEquals(energy - 5, EnergyPanel.getEnergy());
		game.waitForScreen(OfficeScene2.class, 15);
	}

	@Test
	public void theAutopsyDoneTellsItsFindingAndOpensTheOffice() {
		GameHarness game = Case2Game.open(ApartmentProgress.AUTOPSY, 1, 3000, new DangerousGameScreen());
		game.tap("evidences");
		game.tap(at(game, "tab_0", "evidenceEntrance_0", "button"));
		assertEquals(0, SaveData.getCaseStars(1));
		// the autopsy takes half an hour: rushed with coins, it is done 3 s later (the exam clock is the wall clock)
		game.tap(at(game, "tab_0", "evidenceEntrance_0", "button"));
		for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end && SaveData.getEvidenceCount("Case2 Autopsy") < 2; )
			game.run(0.1f);
		assertEquals(3, Case2Game.talk(game));
		assertEquals(ApartmentProgress.EXPLORER_OFFICE.ordinal(), SaveData.getEvidenceCountForClass(ApartmentProgress.class));
		assertFalse(SaveData.isCaseFlagSet(1, "Locked Letter"));
	}

	@Test
	public void theFoundExamsAreReadyAndTellTheirStory() {
		GameHarness game = Case2Game.open(ApartmentProgress.EXPLORER_LIVING_ROOM, new DangerousGameScreen());
		game.tap("evidences");
		Label line = (Label) Case2Game.in(ConversationDialog.class, "conversation");
		for (String story : new String[] {"79", "92", "103"}) {
			game.tap(at(game, "tab_0", "evidenceEntrance_" + ("79".equals(story) ? 0 : "92".equals(story) ? 1 : 2), "button"));
			game.run(1);
			assertTrue(line.getText().toString(), line.getText().toString().contains(story));
			Case2Game.talk(game);
		}
	}

	@Test
	public void arrestingLonnieBrooksClosesTheCaseAndUnlocksCase3() {
		GameHarness game = Case2Game.open(ApartmentProgress.EXPLORER_BASEMENT, new DangerousGameScreen());
		assertFalse(SaveData.isCaseFlagSet(1, "The Bomb"));
		// the basement's door moves the story on; its score panel reopens the case
		SaveData.advanceProgress(ApartmentProgress.ARREST_KILLER);
		SaveData.addCaseStar(1);
		MainGame.getInstance().a(new CommonLoadingScreen(new DangerousGameScreen()));
		game.waitForScreen(DangerousGameScreen.class, 15);
		assertTrue(SaveData.isCaseLocked(2));
		game.tap("suspects");
		game.tap(at(game, "suspectGroup", "button"));
		game.run(1);
		assertEquals(1, Case2Game.talk(game));
		assertEquals(ApartmentProgress.DONE.ordinal(), SaveData.getEvidenceCountForClass(ApartmentProgress.class));
		assertFalse(SaveData.isCaseLocked(2));
	}
}
