/*
 * Checks case 4's main screen through the stage saved in FactoryProgress and the case flags. It
 * covers the intro, the two exams, the first talk with the suspect and the arrest. Each test
 * launches at a chosen stage and opens case index 3, the zero-based index for case 4, so case
 * five's lock is index 4. Results are read back from SaveData.
 */
package com.bradetor.criminal.aisle;

import static com.bradetor.testing.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradetor.criminal.progress.FactoryProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Case 4's screen: its story stages, exams, the suspect Cosimo Bruno and the arrest. */
@RunWith(RobolectricTestRunner.class)
public class CaseMainSceneTest {

	@Test
	public void introSendsThePlayerToTheAbandonedFactoryOnly() {
		GameHarness game = launch(FactoryProgress.BEFORE_START);
		openCase(game, 3);
		closeDialogs(game);
		assertEquals(FactoryProgress.INVESTIGATE_ABANDON_FACTORY.ordinal(), stage(FactoryProgress.class));
		// Only the abandoned factory flag is cleared, while the other three scene flags stay set.
		assertFalse(SaveData.isCaseFlagSet(3, "Abandoned Factory"));
		assertTrue(SaveData.isCaseFlagSet(3, "Strange Hospital"));
		assertTrue(SaveData.isCaseFlagSet(3, "Before the night ends"));
		assertTrue(SaveData.isCaseFlagSet(3, "When the dawn comes"));
	}

	@Test
	public void examsOfKeyAndDrugBottleArriveDoneAndTellTheirFindings() {
		GameHarness game = launch(FactoryProgress.TALK_TO_KILLER);
		CaseMainScene screen = openCase(game, 3);
		game.tap("evidences");
		// tab_0 holds the pending evidence entries; each entry's button opens its exam, and line()
		// reads the dialogue that comes up.
		Group pending = screen.root.findActor("tab_0");
		game.tap(((Group) pending.findActor("evidenceEntrance_0")).findActor("button"));
		assertTrue(line().contains("Line 295"));
		closeDialogs(game);
		game.tap(((Group) pending.findActor("evidenceEntrance_1")).findActor("button"));
		assertTrue(line().contains("Line 294"));
		closeDialogs(game);
		// Fresh ExamKey and ExamDrugBottle objects read state 3, so both exams arrive finished
		// without being played.
		assertEquals(3, new ExamKey().getState());
		assertEquals(3, new ExamDrugBottle().getState());
	}

	@Test
	public void firstTalkWithCosimoBrunoOpensTheCorridor() {
		GameHarness game = launch(FactoryProgress.TALK_TO_KILLER);
		// A star is added first; the talk spends it, which the zero-star check afterwards relies
		// on.
		SaveData.addCaseStar(3);
		CaseMainScene screen = openCase(game, 3);
		game.tap("suspects");
		game.tap(((Group) screen.root.findActor("suspectGroup")).findActor("button"));
		assertTrue(line().contains("Line 203"));
		closeDialogs(game);
		assertEquals(FactoryProgress.EXPLORER_AISLE.ordinal(), stage(FactoryProgress.class));
		assertFalse(SaveData.isCaseFlagSet(3, "Before the night ends"));
		assertEquals(0, SaveData.getCaseStars(3));
		// The suspect's talk counter is saved as a compound int under the screen's class name: 1
		// after the first talk, 3 after the arrest.
		assertEquals(1, SaveData.getCompoundInt(CaseMainScene.class.getName(), "Cosimo Bruno"));
	}

	@Test
	public void arrestOfCosimoBrunoClosesTheCaseAndUnlocksCaseFive() {
		GameHarness game = launch(FactoryProgress.ARREST_KILLER);
		SaveData.addCaseStar(3);
		assertTrue(SaveData.isCaseLocked(4));
		CaseMainScene screen = openCase(game, 3);
		game.tap("suspects");
		game.tap(((Group) screen.root.findActor("suspectGroup")).findActor("button"));
		// Three seconds cover the arrest before the stage, the lock and the counter are read.
		game.run(3);
		assertEquals(FactoryProgress.DONE.ordinal(), stage(FactoryProgress.class));
		assertFalse(SaveData.isCaseLocked(4));
		assertEquals(3, SaveData.getCompoundInt(CaseMainScene.class.getName(), "Cosimo Bruno"));
	}
}
