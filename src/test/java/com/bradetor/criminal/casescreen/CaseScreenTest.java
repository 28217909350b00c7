/*
 * Exercises the first case's screen through CasePlay.open: the four tabs, scene rows and their
 * energy cost, exams with their timer and rush, suspect talks, trading stars for food, and
 * quitting. Each test seeds SaveData first, since the screen reads scores, stars, coins and energy
 * when it opens. It then taps the screen and checks both the shown labels and the saved values.
 */
package com.bradetor.criminal.casescreen;

import static com.bradetor.criminal.casescreen.CasePlay.*;
import static com.bradetor.testing.Play.*;
import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradetor.criminal.EnergyPanel;
import com.bradetor.criminal.HomeScreen;
import com.bradetor.criminal.progress.HouseProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.scene.CrisisCase;
import com.bradetor.criminal.scene.HangarScene;
import com.bradetor.testing.GameHarness;
import com.bradetor.util.CounterStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The case screen of the first case: tabs, scene rows, exams, suspects, exchange, quit. */
@RunWith(RobolectricTestRunner.class)
public class CaseScreenTest {
	/**
	 * JUnit builds a new instance for each test, so every test gets its own freshly launched game.
	 */
	private final GameHarness game = GameHarness.launch();

	@Test
	public void tabsShowTheirGroupsAndRowsTheirMedals() {
		// Scores for four rows of case 0 are set before opening so the star and medal counts are
		// built from them; with these values the star, gold, silver and bronze counts each read
		// X1.
		SaveData.addCaseScore(0, 0, 599999);
		SaveData.addCaseScore(0, 1, 8100000);
		SaveData.addCaseScore(0, 2, 3800000);
		SaveData.addCaseScore(0, 3, 500000);
		open(game, HouseProgress.EXPLORER);
		assertEquals("X1", text(game.find("starText")));
		for (String[] tab : new String[][] {{"scenes", "sceneGroup", "scenesLight"},
				{"evidences", "evidenceGroup", "evidencesLight"}, {"suspects", "suspectGroup", "suspectsLight"},
				{"tabletButton", "tabletGroup", "tabletLight"}}) {
			// Each tab must show its own group and its light. The tablet tab comes last, so the
			// scene group is hidden after the loop.
			game.tap(tab[0]);
			assertTrue(tab[0], game.find(tab[1]).isVisible() && game.find(tab[2]).isVisible());
		}
		assertFalse(game.find("sceneGroup").isVisible());
		assertEquals("X1", text(game.find("goldText")));
		assertEquals("X1", text(game.find("silverText")));
		assertEquals("X1", text(game.find("bronzeText")));
	}

	@Test
	public void rowLaunchCostsFiveOnceItsScoresFillTheTable() {
		SaveData.addCaseScore(0, 0, 2200000);
		open(game, HouseProgress.EXPLORER);
		play(game, "Hangar \"Crisis\"", "EXPLORE", HangarScene.class);
		// A single launch is expected to leave 95 energy.
		assertEquals(95, SaveData.getEnergy());
	}

	@Test
	public void lockedRowIgnoresTapsAndTooLittleEnergyOpensTheFoods() {
		SaveData.setEnergy(19);
		open(game, HouseProgress.EXPLORER);
		game.tap("scenes");
		Actor locked = game.find("Bloody Night");
		// Taps on the locked row, and on the point 325, 52 inside it, do nothing. The same taps on
		// the hangar row with only 19 energy keep the case screen, leave the energy at 19 and open
		// the foods dialog instead.
		game.tap(locked);
		game.tapIn(locked, 325, 52);
		game.tap(game.find("Hangar \"Crisis\""));
		game.tapIn(game.find("Hangar \"Crisis\""), 325, 52);
		game.run(1);
		assertTrue(game.screen() instanceof CrisisCase);
		assertEquals(19, EnergyPanel.getInstance().getEnergy());
		assertNotNull(dialog("foodSection_0"));
	}

	@Test
	public void aQuickDragMovesTheSceneListByAllItsSteps() {
		open(game, HouseProgress.EXPLORER);
		game.tap("scenes");
		Actor list = game.find("menuGroup");
		float y = list.getY();
		Vector2 at = GameHarness.centre(game.find("Hangar \"Crisis\""));
		game.touch(MotionEvent.ACTION_DOWN, at.x, at.y);
		game.run(0.05f);
		// Six moves of 10 px, 60 px in all, arrive before the next frame, and the list must take
		// up at least 40 px of them.
		for (int i = 1; i <= 6; i++) game.touch(MotionEvent.ACTION_MOVE, at.x, at.y + 10 * i); // all before the next frame
		game.run(0.05f);
		assertTrue(list.getY() - y >= 40);
	}

	/**
	 * Reaches the button inside evidence slot number slot of the tab numbered tab.
	 */
	private Actor slotButton(int tab, int slot) {
		return ((Group) ((Group) game.find("tab_" + tab)).findActor("evidenceEntrance_" + slot)).findActor("button");
	}

	@Test
	public void examNeedsAStarThenCountsDownAndViewFilesIt() {
		SaveData.removeCaseStar(0);
		open(game, HouseProgress.EXAM_CAMERA);
		game.run(2);
		game.tap("evidences");
		closeDialogs(game);
		// With no star the exam is refused with a label dialog, and closing that dialog returns to
		// the scene group.
		game.tap(slotButton(0, 0));
		assertNotNull(dialog("label"));
		closeDialogs(game);
		assertTrue(game.find("sceneGroup").isVisible());
		SaveData.addCaseStar(0);
		game.tap("evidences");
		closeDialogs(game);
		game.tap(slotButton(0, 0));
		// The exam state is 1 once the exam starts and spends the star, 2 when it is finished, and
		// 3 once the result is viewed.
		assertEquals(1, SaveData.getEvidenceState("ExamCamera"));
		assertEquals(0, SaveData.getCaseStars(0));
		// A timer under a minute reads 00:00:ss.
		assertTrue(text(game.find("timeLabel")).startsWith("00:00:"));
		finishExam(game, "ExamCamera");
		assertEquals(2, SaveData.getEvidenceState("ExamCamera"));
		closeDialogs(game);
		assertEquals(HouseProgress.TALK.ordinal(), stage(HouseProgress.class));
		game.tap("evidences");
		game.tap(slotButton(0, 0));
		closeDialogs(game);
		assertEquals(3, SaveData.getEvidenceState("ExamCamera"));
		// Viewing the camera's result shows slot 0 of the next tab.
		assertTrue(slotButton(1, 0).getParent().isVisible());
	}

	@Test
	public void rushPaysCoinsOrOpensTheShop() {
		SaveData.setEvidenceState("ExamCamera", 1);
		SaveData.setCoins(23);
		open(game, HouseProgress.EXAM_CAMERA);
		game.run(2);
		game.tap("evidences");
		closeDialogs(game);
		Group slot = (Group) slotButton(0, 0).getParent();
		// While the exam runs, the button shows the rush price of 24, one more than the 23 coins
		// held, so the tap opens the shop.
		assertEquals("24", text(slot.findActor("buttonText")));
		game.tap(slotButton(0, 0));
		assertNotNull(dialog("section_5"));
		closeDialogs(game);
		SaveData.setCoins(24);
		// The energy panel keeps its own coin count beside SaveData, so both are raised to 24
		// before paying.
		EnergyPanel.addCoins(1);
		game.tap(slotButton(0, 0));
		assertEquals(0, EnergyPanel.getInstance().coins);
		assertEquals(0, SaveData.getCoins());
		assertEquals("SOON", text(slot.findActor("buttonText")));
		assertTrue(CounterStore.getCounter("ExamCamera", 0) <= 3000);
	}

	@Test
	public void talkSpendsAStarOnceThenRepeatsFree() {
		SaveData.removeCaseStar(0);
		open(game, HouseProgress.TALK);
		game.tap("suspects");
		Group suspects = game.find("suspectGroup");
		// The portrait tapped is the tenth child's second child, at the point 38, 41 inside it.
		game.tapIn(((Group) suspects.getChildren().get(9)).getChildren().get(1), 38, 41);
		assertEquals("George Lopez", text(game.find("name")));
		game.tap(suspects.findActor("button"));
		// With no star, a label dialog refuses the talk.
		assertNotNull(dialog("label"));
		closeDialogs(game);
		SaveData.addCaseStar(0);
		game.tap("suspects");
		game.tap(suspects.findActor("button"));
		// The line uses libGDX colour markup: BLACK opens the colour and [] closes it.
		assertEquals("[BLACK]Line 1.[]", line());
		closeDialogs(game);
		// The talk spent the one star, yet REPEAT replays the same first line with no star left.
		assertEquals(0, SaveData.getCaseStars(0));
		assertEquals("REPEAT", text(suspects.findActor("text")));
		game.tap(suspects.findActor("button"));
		assertEquals("[BLACK]Line 1.[]", line());
	}

	@Test
	public void starsBuyFoodAfterTheArrest() {
		SaveData.addCaseStar(0);
		SaveData.addCaseStar(0);
		open(game, HouseProgress.DONE);
		game.run(1);
		Group burger = mission(game, 0);
		// After the arrest, slot 0 offers a burger for stars. One exchange leaves no stars, so a
		// second tap adds no burger and shows a label dialog.
		assertEquals("Exchange for a burger", text(burger.findActor("title")));
		game.tap(burger.findActor("button"));
		assertEquals(1, SaveData.getBurgers());
		assertEquals(0, SaveData.getCaseStars(0));
		game.tap(burger.findActor("button"));
		assertEquals(1, SaveData.getBurgers());
		assertNotNull(dialog("label"));
	}

	@Test
	public void quitReturnsToTheMainMenu() {
		open(game, HouseProgress.EXPLORER);
		game.tap("quitButton");
		game.tap(dialog("okey"));
		// Waits up to ten seconds for the home screen.
		game.waitForScreen(HomeScreen.class, 10);
	}
}
