package com.bradetor.criminal.office;

import static com.bradetor.testing.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.casescreen.CaseList;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.progress.SenatorProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Case 5's case screen: its story stages, rows, exams and the arrest of Douglas Ingram. */
@RunWith(RobolectricTestRunner.class)
public class CaseMenuTest {
	@Test
	public void theFallIsInvestigatedWithTheBodyFirstAndLeadsToTheAutopsy() {
		Case5Play play = new Case5Play(SenatorProgress.BEFORE_START);
		closeDialogs(play.game);
		Case5Play.assertStage(SenatorProgress.INVESTIGATE);
		DownStairsScene scene = play(play.game, "The Fall", "INVESTIGATE", DownStairsScene.class);
		assertEquals("body", scene.names.get(0));
		assertEquals(16, scene.max);
		play.game.run(0.6f);
		assertEquals(Touchable.disabled, scene.stage.getRoot().getTouchable());
		closeDialogs(play.game);
		investigate(play.game, scene);
		Case5Play.assertStage(SenatorProgress.AUTOPSY);
		toCase(play.game, CaseMenu.class);
		assertTrue(SaveData.getCaseScore(4, 0) > 0);
	}

	@Test
	public void autopsyFinishedWhileAwayOpensTheMayorsOffice() throws InterruptedException {
		examBegunHoursAgo("Case5 Autopsy");
		Case5Play play = new Case5Play(SenatorProgress.AUTOPSY);
		Thread.sleep(300); // the exam counters count down in real time
		closeDialogs(play.game);
		Case5Play.assertStage(SenatorProgress.EXPLORE_OFFICE);
		play.game.run(1);
		assertFalse(lock(play, "Mayor's Office").isVisible());
		assertTrue(lock(play, "Seeking Justice").isVisible());
	}

	@Test
	public void accountBookFinishedWhileAwayOpensTheSenatorsHouse() throws InterruptedException {
		examBegunHoursAgo("ExamAccountBook");
		Case5Play play = new Case5Play(SenatorProgress.ANALYSE_EVIDENCE);
		Thread.sleep(300);
		closeDialogs(play.game);
		Case5Play.assertStage(SenatorProgress.EXPLORER_SENATOR_HOUSE);
		play.game.run(1);
		assertFalse(lock(play, "Seeking Justice").isVisible());
	}

	@Test
	public void arrestingDouglasIngramClosesTheCase() {
		Case5Play play = new Case5Play(SenatorProgress.ARREST_KILLER);
		closeDialogs(play.game);
		SaveData.addCaseStar(4);
		play.game.tap("suspects");
		Group panel = play.game.find("suspectGroup");
		play.game.tapIn(panel, 243, 286);
		assertEquals("Douglas Ingram", ((Label) panel.findActor("name")).getText().toString());
		play.game.tap((Group) panel.findActor("button"));
		play.game.run(1);
		Case5Play.assertStage(SenatorProgress.DONE);
		assertEquals(3, SaveData.getCompoundInt(CaseMenu.class.getName(), "Douglas Ingram"));
		assertEquals(0, SaveData.getCaseStars(4));
	}

	private static Actor lock(Case5Play play, String row) {
		CaseList.CaseItem item = play.game.find(row);
		return item.getChildren().get(item.getChildren().size - 1);
	}

	/** The exam was started (one star paid) and the player comes back after more than its six hours. */
	private static void examBegunHoursAgo(String task) {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("com.example.criminal", Context.MODE_PRIVATE).edit().putInt("Evidence: " + task, 1).commit();
		app.getSharedPreferences("com.bradetor.util", Context.MODE_PRIVATE).edit()
				.putString("Counters", "{\"" + task + "\":{\"class\":\"java.lang.Long\",\"value\":21600000}}")
				.putLong("counterExitTime", System.currentTimeMillis() - 7 * 3600000L).commit();
	}
}
