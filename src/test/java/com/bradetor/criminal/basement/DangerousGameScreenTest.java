/*
 * Drives the case 2 menu through its story stages, checking saved progress, case flags, energy,
 * stars and exam counters after each step. Each test launches at an ApartmentProgress stage and
 * opens case index 1. It then either edits SaveData and reopens the case so the menu rereads it,
 * or taps the evidences and suspects tabs. The counts returned by closeDialogs pin how many story
 * lines each step shows.
 */
package com.bradetor.criminal.basement;

import static com.bradetor.testing.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradetor.criminal.EnergyPanel;
import com.bradetor.criminal.progress.ApartmentProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.testing.GameHarness;
import com.bradetor.util.CounterStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The case screen of case 2: its story stages, rows, exams and the arrest. */
@RunWith(RobolectricTestRunner.class)
public class DangerousGameScreenTest {
	@Test
	public void theIntroStartsTheApartmentInvestigationWithOnlyItsRowOpen() {
		GameHarness game = launch(ApartmentProgress.BEFORE_START, 1, 0, 0);
		openCase(game, 1);
		assertEquals(2, closeDialogs(game));
		assertEquals(ApartmentProgress.INVESTIGATE_APARTMENT.ordinal(), stage(ApartmentProgress.class));
		// Only the apartment row has no case flag after the intro; the five other rows keep
		// theirs.
		assertFalse(SaveData.isCaseFlagSet(1, "Withered Rose"));
		for (String row : new String[] {"Locked Letter", "Another Identity", "Turning Point", "Who is Mr.Brooks", "The Bomb"})
			assertTrue(SaveData.isCaseFlagSet(1, row));
	}

	@Test
	public void aRowCostsFiveEnergyOnceItsOwnSceneScoredItsWholeTable() {
		GameHarness game = launch(ApartmentProgress.EXPLORER_KITCHEN, 1, 0, 0);
		openCase(game, 1);
		// the office row was opened, played and scored in full before
		SaveData.clearCaseFlag(1, "Locked Letter");
		SaveData.setFlag(OfficeScene2.class.getName());
		SaveData.addCaseScore(1, 1, 10000000);
		// Reopened so the menu is built again from the changed save data.
		openCase(game, 1);
		closeDialogs(game);
		int energy = EnergyPanel.getEnergy();
		play(game, "Locked Letter", "REPLAY", OfficeScene2.class);
		// Replaying costs exactly five energy, read before and after the play.
		assertEquals(energy - 5, EnergyPanel.getEnergy());
	}

	@Test
	public void theAutopsyDoneTellsItsFindingAndOpensTheOffice() {
		GameHarness game = launch(ApartmentProgress.AUTOPSY, 1, 1, 3000);
		openCase(game, 1);
		game.tap("evidences");
		game.tap(game.find("tab_0", "evidenceEntrance_0", "button"));
		// The first tap pays the exam with the one case star given at launch, leaving none.
		assertEquals(0, SaveData.getCaseStars(1));
		// the autopsy takes half an hour: rushed with coins, it is done 3 s later (run out here)
		game.tap(game.find("tab_0", "evidenceEntrance_0", "button"));
		assertTrue(CounterStore.getCounter("Case2 Autopsy", 0) <= 3000);
		finishExam(game, "Case2 Autopsy");
		assertEquals(3, closeDialogs(game));
		assertEquals(ApartmentProgress.EXPLORER_OFFICE.ordinal(), stage(ApartmentProgress.class));
		assertFalse(SaveData.isCaseFlagSet(1, "Locked Letter"));
	}

	@Test
	public void theFoundExamsAreReadyAndTellTheirStory() {
		GameHarness game = launch(ApartmentProgress.EXPLORER_LIVING_ROOM, 1, 0, 0);
		openCase(game, 1);
		game.tap("evidences");
		for (String story : new String[] {"79", "92", "103"}) {
			// Maps each expected number to its slot: 79 to entrance 0, 92 to entrance 1 and 103 to
			// entrance 2.
			game.tap(game.find("tab_0", "evidenceEntrance_" + ("79".equals(story) ? 0 : "92".equals(story) ? 1 : 2), "button"));
			game.run(1);
			// The line shown by the finished exam must contain that number; the line itself is the
			// failure message.
			assertTrue(line(), line().contains(story));
			closeDialogs(game);
		}
	}

	@Test
	public void arrestingLonnieBrooksClosesTheCaseAndUnlocksCase3() {
		GameHarness game = launch(ApartmentProgress.EXPLORER_BASEMENT, 1, 0, 0);
		openCase(game, 1);
		// At the basement stage the bomb row carries no flag.
		assertFalse(SaveData.isCaseFlagSet(1, "The Bomb"));
		// the basement's door moves the story on; its score panel reopens the case
		SaveData.advanceProgress(ApartmentProgress.ARREST_KILLER);
		SaveData.addCaseStar(1);
		openCase(game, 1);
		// Case index 2 stays locked until the arrest is made.
		assertTrue(SaveData.isCaseLocked(2));
		game.tap("suspects");
		// Tapping the suspect's button makes the arrest: one dialog follows, the stage becomes
		// DONE and case index 2 unlocks.
		game.tap(game.find("suspectGroup", "button"));
		game.run(1);
		assertEquals(1, closeDialogs(game));
		assertEquals(ApartmentProgress.DONE.ordinal(), stage(ApartmentProgress.class));
		assertFalse(SaveData.isCaseLocked(2));
	}
}
