package com.bradetor.criminal.aisle;

import static com.bradetor.testing.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradetor.criminal.progress.FactoryProgress;
import com.bradetor.criminal.progress.SaveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Case 4's screen: its story stages, exams, the suspect Cosimo Bruno and the arrest. */
@RunWith(RobolectricTestRunner.class)
public class CaseMainSceneTest {

	@Test
	public void introSendsThePlayerToTheAbandonedFactoryOnly() {
		Case4Play play = new Case4Play(FactoryProgress.BEFORE_START);
		openCase(play.game, 3);
		closeDialogs(play.game);
		assertEquals(FactoryProgress.INVESTIGATE_ABANDON_FACTORY.ordinal(), Case4Play.stage());
		assertFalse(SaveData.isCaseFlagSet(3, "Abandoned Factory"));
		assertTrue(SaveData.isCaseFlagSet(3, "Strange Hospital"));
		assertTrue(SaveData.isCaseFlagSet(3, "Before the night ends"));
		assertTrue(SaveData.isCaseFlagSet(3, "When the dawn comes"));
	}

	@Test
	public void examsOfKeyAndDrugBottleArriveDoneAndTellTheirFindings() {
		Case4Play play = new Case4Play(FactoryProgress.TALK_TO_KILLER);
		CaseMainScene screen = openCase(play.game, 3);
		play.game.tap("evidences");
		Group pending = screen.root.findActor("tab_0");
		play.game.tap(((Group) pending.findActor("evidenceEntrance_0")).findActor("button"));
		assertTrue(line().contains("Line 295"));
		closeDialogs(play.game);
		play.game.tap(((Group) pending.findActor("evidenceEntrance_1")).findActor("button"));
		assertTrue(line().contains("Line 294"));
		closeDialogs(play.game);
		assertEquals(3, new ExamKey().getState());
		assertEquals(3, new ExamDrugBottle().getState());
	}

	@Test
	public void firstTalkWithCosimoBrunoOpensTheCorridor() {
		Case4Play play = new Case4Play(FactoryProgress.TALK_TO_KILLER);
		SaveData.addCaseStar(3);
		CaseMainScene screen = openCase(play.game, 3);
		play.game.tap("suspects");
		play.game.tap(((Group) screen.root.findActor("suspectGroup")).findActor("button"));
		assertTrue(line().contains("Line 203"));
		closeDialogs(play.game);
		assertEquals(FactoryProgress.EXPLORER_AISLE.ordinal(), Case4Play.stage());
		assertFalse(SaveData.isCaseFlagSet(3, "Before the night ends"));
		assertEquals(0, SaveData.getCaseStars(3));
		assertEquals(1, SaveData.getCompoundInt(CaseMainScene.class.getName(), "Cosimo Bruno"));
	}

	@Test
	public void arrestOfCosimoBrunoClosesTheCaseAndUnlocksCaseFive() {
		Case4Play play = new Case4Play(FactoryProgress.ARREST_KILLER);
		SaveData.addCaseStar(3);
		assertTrue(SaveData.isCaseLocked(4));
		CaseMainScene screen = openCase(play.game, 3);
		play.game.tap("suspects");
		play.game.tap(((Group) screen.root.findActor("suspectGroup")).findActor("button"));
		play.game.run(3);
		assertEquals(FactoryProgress.DONE.ordinal(), Case4Play.stage());
		assertFalse(SaveData.isCaseLocked(4));
		assertEquals(3, SaveData.getCompoundInt(CaseMainScene.class.getName(), "Cosimo Bruno"));
	}
}
