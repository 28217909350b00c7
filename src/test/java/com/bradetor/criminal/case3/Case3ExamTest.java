/*
 * Runs the lab exams of case 3 through the private examine helper and checks where the story goes
 * next. examine opens the pending tab and pays the exam with the case star given at launch. It
 * then checks the price on the button, rushes the exam, runs the counter out with finishExam and
 * closes the dialogs. The last test instead opens two entrances that need no payment and checks
 * their saved evidence state.
 */
package com.bradetor.criminal.case3;

import static com.bradetor.criminal.case3.Case3Play.*;
import static com.bradetor.testing.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.progress.MansionProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.testing.GameHarness;
import com.bradetor.util.CounterStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lab exams of case 3: paid with a case star, rushed with coins, then the story moves on. */
@RunWith(RobolectricTestRunner.class)
public class Case3ExamTest {
	/** Starts the exam in the given slot of the pending tab and rushes it; returns at the dialog. */
	private static void examine(GameHarness game, int slot, String exam, String price) {
		game.tap("evidences");
		// Entrances are looked up by slot inside tab_0 only.
		Group entrance = ((Group) game.find("tab_0")).findActor("evidenceEntrance_" + slot);
		game.tap(entrance.findActor("button"));
		assertEquals(0, SaveData.getCaseStars(2));
		// After the first tap the button shows the rush price each test passes; the launch values
		// 9000 and 400 stand above the prices 8640 and 360.
		assertEquals(price, ((Label) entrance.findActor("buttonText")).getText().toString());
		game.tap(entrance.findActor("button"));
		assertEquals("SOON", ((Label) entrance.findActor("buttonText")).getText().toString());
		// the rushed counter runs out in 3 s of the device's clock, not the game's: run out here
		assertTrue(CounterStore.getCounter(exam, 0) <= 3000);
		finishExam(game, exam);
		// At least one dialog follows the finished exam, and one more second runs afterwards.
		assertTrue(closeDialogs(game) > 0);
		game.run(1);
	}

	@Test
	public void theAutopsyOpensTheSwimmingPool() {
		GameHarness game = launch(MansionProgress.AUTOPSY, 2, 1, 9000);
		openCase(game, 2);
		examine(game, 0, "Case3 Autopsy", "8640");
		assertEquals(MansionProgress.EXPLORE_SWIMMING_POOL.ordinal(), stage(MansionProgress.class));
		// The swimming pool row carries no case flag after the autopsy.
		assertFalse(SaveData.isCaseFlagSet(2, "Swimming Pool"));
	}

	@Test
	public void theDiamondSendsThePlayerBackToTheGarage() {
		GameHarness game = launch(MansionProgress.EXAM_DIAMOND, 2, 1, 9000);
		CaseThreeChapter menu = openCase(game, 2);
		examine(game, 0, "ExamDiamond", "8640");
		assertEquals(MansionProgress.INVESTIGATE_GARAGE.ordinal(), stage(MansionProgress.class));
		// The diamond leaves one mission in the menu's list.
		assertEquals(1, menu.missionList.size());
	}

	@Test
	public void theDaggerPutsEverySuspectUpForArrest() {
		GameHarness game = launch(MansionProgress.EXAM_DAGGER, 2, 1, 400);
		openCase(game, 2);
		examine(game, 1, "ExamDagger", "360");
		assertEquals(MansionProgress.ARREST_KILLER.ordinal(), stage(MansionProgress.class));
		// Every suspect's compound value under CaseThreeChapter becomes 2 once the dagger has been
		// examined.
		for (String name : new String[] {"James White", "Molly Smith", "Matt Hernandez", "Reed Foster"})
			assertEquals(2, SaveData.getCompoundInt(CaseThreeChapter.class.getName(), name));
	}

	@Test
	public void theDebitCardAndTheLetterArriveExamined() {
		GameHarness game = launch(MansionProgress.TALK_TO_SUSPECT, 2, 0, 0);
		openCase(game, 2);
		game.tap("evidences");
		Group pending = game.find("tab_0");
		// Launched with 0 and 0, slots 0 and 1 need one tap each, and each tap brings at least one
		// dialog.
		for (int slot = 0; slot < 2; slot++) {
			game.tap(((Group) pending.findActor("evidenceEntrance_" + slot)).findActor("button"));
			assertTrue(closeDialogs(game) > 0);
		}
		// Both exams end with saved state 3.
		assertEquals(3, SaveData.getEvidenceState("ExamDebitCard"));
		assertEquals(3, SaveData.getEvidenceState("ExamLetter"));
	}
}
