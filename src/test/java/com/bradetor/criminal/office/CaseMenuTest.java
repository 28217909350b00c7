/*
 * Tests the fifth case's screen (case index 4) through the Case5Play and Play helpers: the opening
 * investigation, exams that finished while the app was closed, and the arrest. An exam is
 * simulated by writing its started flag, a stored counter and an exit time seven hours back into
 * shared preferences before launch, so the game finds the six-hour counter already run out. lock
 * reads the last child of a case row, which the tests treat as that row's lock.
 */
package com.bradetor.criminal.office;

import static com.bradetor.testing.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.casescreen.CaseList;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.progress.SenatorProgress;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Case 5's case screen: its story stages, rows, exams and the arrest of Douglas Ingram. */
@RunWith(RobolectricTestRunner.class)
public class CaseMenuTest {
	@Test
	public void theFallIsInvestigatedWithTheBodyFirstAndLeadsToTheAutopsy() {
		GameHarness game = Case5Play.open(SenatorProgress.BEFORE_START);
		closeDialogs(game);
		// From BEFORE_START, closing the opening dialogs moves the stage to INVESTIGATE.
		assertEquals(SenatorProgress.INVESTIGATE.ordinal(), stage(SenatorProgress.class));
		DownStairsScene scene = play(game, "The Fall", "INVESTIGATE", DownStairsScene.class);
		// The body is the first listed item, and the scene holds 16 items.
		assertEquals("body", scene.names.get(0));
		assertEquals(16, scene.max);
		game.run(0.6f);
		// 0.6 seconds in, the scene's root does not accept touches while its dialog is up, so the
		// dialogs are closed before investigating.
		assertEquals(Touchable.disabled, scene.stage.getRoot().getTouchable());
		closeDialogs(game);
		investigate(game, scene);
		// Completing the scene moves the stage to AUTOPSY and stores a positive score for case 4,
		// scene 0.
		assertEquals(SenatorProgress.AUTOPSY.ordinal(), stage(SenatorProgress.class));
		toCase(game, CaseMenu.class);
		assertTrue(SaveData.getCaseScore(4, 0) > 0);
	}

	@Test
	public void autopsyFinishedWhileAwayOpensTheMayorsOffice() throws InterruptedException {
		examBegunHoursAgo("Case5 Autopsy");
		GameHarness game = Case5Play.open(SenatorProgress.AUTOPSY);
		Thread.sleep(300); // the exam counters count down in real time
		closeDialogs(game);
		assertEquals(SenatorProgress.EXPLORE_OFFICE.ordinal(), stage(SenatorProgress.class));
		game.run(1);
		// Only the mayor's office row loses its lock; "Seeking Justice" stays locked.
		assertFalse(lock(game, "Mayor's Office").isVisible());
		assertTrue(lock(game, "Seeking Justice").isVisible());
	}

	@Test
	public void accountBookFinishedWhileAwayOpensTheSenatorsHouse() throws InterruptedException {
		examBegunHoursAgo("ExamAccountBook");
		GameHarness game = Case5Play.open(SenatorProgress.ANALYSE_EVIDENCE);
		Thread.sleep(300);
		closeDialogs(game);
		assertEquals(SenatorProgress.EXPLORER_SENATOR_HOUSE.ordinal(), stage(SenatorProgress.class));
		game.run(1);
		assertFalse(lock(game, "Seeking Justice").isVisible());
		// its mission carries this case's victim, like every mission of the case
		for (int i = 0; i < 3; i++) {
			Group mission = game.find("itemPanel_" + i);
			// assertSame compares the Drawable objects, so the mission icon must be the very same
			// instance as the victim image.
			if (text(GameHarness.in(mission, "title")).equals("Seeking Justice"))
				assertSame(((Image) game.find("victim")).getDrawable(), ((Image) GameHarness.in(mission, "missionIcon")).getDrawable());
		}
	}

	@Test
	public void arrestingDouglasIngramClosesTheCase() {
		GameHarness game = Case5Play.open(SenatorProgress.ARREST_KILLER);
		closeDialogs(game);
		// One star is added first; after the arrest the count is back at 0, so the arrest used it.
		SaveData.addCaseStar(4);
		game.tap("suspects");
		Group panel = game.find("suspectGroup");
		game.tapIn(panel, 243, 286);
		// The tap at (243, 286) inside the suspect panel selects the suspect whose name this label
		// then shows.
		assertEquals("Douglas Ingram", ((Label) panel.findActor("name")).getText().toString());
		game.tap((Group) panel.findActor("button"));
		game.run(1);
		assertEquals(SenatorProgress.DONE.ordinal(), stage(SenatorProgress.class));
		// The arrest stores 3 under CaseMenu's compound key for the chosen suspect and moves the
		// stage to DONE.
		assertEquals(3, SaveData.getCompoundInt(CaseMenu.class.getName(), "Douglas Ingram"));
		assertEquals(0, SaveData.getCaseStars(4));
	}

	private static Actor lock(GameHarness game, String row) {
		CaseList.CaseItem item = game.find(row);
		// Relies on the lock being the row's last child.
		return item.getChildren().get(item.getChildren().size - 1);
	}

	/** The exam was started (one star paid) and the player comes back after more than its six hours. */
	private static void examBegunHoursAgo(String task) {
		// The counter holds 21600000 ms, which is six hours, and the exit time lies 7 × 3600000 ms
		// back, so the exam ran out an hour earlier. The "Evidence: " + task entry set to 1
		// records that the exam was started.
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("com.example.criminal", Context.MODE_PRIVATE).edit().putInt("Evidence: " + task, 1).commit();
		app.getSharedPreferences("com.bradetor.util", Context.MODE_PRIVATE).edit()
				.putString("Counters", "{\"" + task + "\":{\"class\":\"java.lang.Long\",\"value\":21600000}}")
				.putLong("counterExitTime", System.currentTimeMillis() - 7 * 3600000L).commit();
	}
}
