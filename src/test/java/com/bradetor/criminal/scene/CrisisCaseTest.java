/*
 * Plays the first case through the real game by taps, from PLAY on the home screen to the arrest.
 * Each test starts a fresh launch from the harness field. Most tests jump straight to a story
 * stage with open(...) instead of replaying the earlier steps. Results are read from SaveData,
 * from HouseProgress stages via stage(), and from screen fields such as missionList and rootScene.
 * Within a test the taps follow the scene's puzzle order, and run() calls give animations and
 * flights time to finish before each assertion.
 */
package com.bradetor.criminal.scene;

import static com.bradetor.criminal.casescreen.CasePlay.*;
import static com.bradetor.testing.Play.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.house.HouseIntroScreen;
import com.bradetor.criminal.progress.HouseProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first case, from PLAY to the arrest, played by taps. */
@RunWith(RobolectricTestRunner.class)
public class CrisisCaseTest {
	/**
	 * JUnit builds a new instance for every test, so every test gets its own launch, and launch
	 * drops the singletons the previous test's game left behind.
	 */
	private final GameHarness game = GameHarness.launch();

	@Test
	public void firstPlayIntroducesTheCaseThenStartsTheGuidedHangar() {
		game.tap("PLAY");
		game.waitForScreen(HouseIntroScreen.class, 10);
		game.tap(dialog("okey"));
		CrisisCase screen = game.waitForScreen(CrisisCase.class, 10);
		game.run(0.5f);
		// After the intro only one mission is listed, and peek() reads its first entry.
		assertEquals(1, screen.missionList.size());
		assertEquals("HAVE A DREAM", screen.missionList.peek().name);
		game.tap(mission(game, 0).findActor("button"));
		assertTrue(GameHarness.shown(game.find("Hangar \"Crisis\"")));
		play(game, "Hangar \"Crisis\"", "EXPLORE", HangarScene.class);
		// Exploring spends energy, and 80 is the amount the test expects to be left after this
		// first scene.
		assertEquals(80, SaveData.getEnergy());
		assertTrue(DialogManager.conversationDialog.isVisible());
	}

	@Test
	public void hangarBladeCutsTheRopeCutterTheChainThenTheNameIsAsked() {
		open(game, HouseProgress.EXPLORER);
		HangarScene hangar = play(game, "Hangar \"Crisis\"", "EXPLORE", HangarScene.class);
		closeDialogs(game);
		// The blade is looked up in the scene root rather than tapped by name. The chain tapped
		// while the blade is held stays in the scene, while the rope trigger removes the rope.
		game.tap(hangar.rootScene.findActor("blade"));
		game.run(1);
		game.tap("chain");
		assertNotNull(hangar.rootScene.findActor("chain"));
		game.tap("ropeTrigger");
		assertNull(hangar.rootScene.findActor("rope"));
		game.tap("toolboxTrigger");
		game.run(1);
		// After the back key the lid must still be on screen, so the toolbox's contents can be
		// reached next.
		game.back();
		assertTrue(GameHarness.shown(game.find("lid")));
		game.tap("lid");
		game.run(0.6f);
		game.tap("cutter");
		game.run(1);
		game.tap("ReturnButton");
		game.run(1);
		game.tap("chain");
		game.run(1.5f);
		// Only the cutter taken from the toolbox, then brought back with ReturnButton, removes the
		// chain.
		assertNull(hangar.rootScene.findActor("chain"));
		closeDialogs(game);
		// closeDialogs accepts the name entry without typing anything, which leaves the saved name
		// "You".
		assertEquals("You", SaveData.getPlayerName());
		assertEquals(HouseProgress.TABLET.ordinal(), stage(HouseProgress.class));
		assertTrue(SaveData.isFlagSet(HangarScene.class.getName()));
		// Returning to the case screen moves the stage on from TABLET to INVESTIGATE once its
		// dialogs are closed.
		toCase(game, CrisisCase.class);
		closeDialogs(game);
		assertEquals(HouseProgress.INVESTIGATE.ordinal(), stage(HouseProgress.class));
		assertFalse(SaveData.isCaseFlagSet(0, "Bloody Night"));
	}

	private YardScene openMailbox() {
		open(game, HouseProgress.EXPLORER_YARD, "Countryside Cabin");
		YardScene yard = play(game, "Countryside Cabin", "EXPLORE", YardScene.class);
		closeDialogs(game);
		game.tap("mailBoxTrigger");
		game.run(1);
		game.tap("mailBoxLocker");
		return yard;
	}

	/**
	 * Taps trigger_0, trigger_1 and trigger_2 the number of times given for each. taps needs at
	 * least three entries, and any extra entries are ignored. For example, dial(5, 2, 1) gives
	 * five, two and one taps.
	 */
	private void dial(int... taps) {
		for (int d = 0; d < 3; d++)
			for (int t = 0; t < taps[d]; t++) game.tap("trigger_" + d);
	}

	@Test
	public void yardMailboxOpensOnlyAt411() {
		openMailbox();
		game.back();
		assertFalse(game.find("locker").isVisible());
		assertTrue(game.find("mailBoxScene").isVisible());
		game.tap("mailBoxLocker");
		// The dials are not reset between calls, so taps add up. Here 5, 2, 1 keeps the locker
		// shut, and the later dial(0, 0, 1) brings the counts to 5, 2, 2, which opens it.
		dial(5, 2, 1);
		assertTrue(game.find("mailBoxLocker").isVisible());
		dial(0, 0, 1);
		game.run(0.5f);
		assertFalse(game.find("mailBoxLocker").isVisible());
		assertTrue(GameHarness.shown(game.find("dogFood")));
	}

	@Test
	public void yardDogEatsThenThePotMovesAndTheKeyOpensTheDoor() {
		YardScene yard = openMailbox();
		// The same 5, 2, 2 taps in a single call open the locker, and the dog food can then be
		// taken.
		dial(5, 2, 2);
		game.tap("dogFood");
		game.run(1);
		game.tap("ReturnButton");
		game.run(1);
		// While the dog is still there, the pot does not move and tapping the key does not take
		// it.
		game.tap("flower pot");
		game.tap("key");
		assertNotNull(yard.rootScene.findActor("key"));
		game.tap("notebook"); // the hint's words still show when the dish ends that hint
		game.tap("dog food dish");
		game.run(1);
		// After the dish is filled the dog leaves the scene root, so the pot can be moved and the
		// key taken.
		assertNull(yard.rootScene.findActor("dog"));
		game.tap("flower pot");
		game.run(0.5f);
		game.tap("key");
		game.run(1);
		game.tap("doorTrigger");
		game.run(0.6f);
		game.tap("doorOpen");
		closeDialogs(game);
		assertEquals(HouseProgress.EXPLORER_HOUSE.ordinal(), stage(HouseProgress.class));
		assertTrue(SaveData.isFlagSet(YardScene.class.getName()));
	}

	@Test
	public void houseBoxOpensWithBothPiecesOnTheLineAndGivesTheGun() {
		// takePieces leaves the house scene with both pieces in the tool bar, and "piece right" is
		// selected first.
		takePieces(game);
		game.tap("box");
		game.run(1);
		Group view = game.find("boxView");
		Actor face = view.findActor("boxView");
		// One tap on the box face places the selected right piece. Dragging it alone leaves the
		// box shut.
		game.tap(face);
		wiggle(view.findActor("pieceRight"));
		assertFalse(view.findActor("boxOpen").isVisible());
		// The second tap uses the left piece, and dragging it with both pieces placed opens the
		// box.
		game.tap(face);
		wiggle(view.findActor("pieceLeft"));
		game.run(1);
		wiggle(view.findActor("pieceLeft")); // the open box stays open, without opening again
		// An alpha of 1, within 0.001, means the open box has fully faded in and did not start a
		// second opening.
		assertEquals(1, view.findActor("boxOpen").getColor().a, 0.001f);
		game.tap(view.findActor("gun"));
		assertEquals(HouseProgress.EXAM_GUN.ordinal(), stage(HouseProgress.class));
		assertNotNull(dialog("okey"));
		closeDialogs(game);
		game.run(0.5f);
		assertNotNull(dialog("tapToContinue"));
	}

	/**
	 * Drags the piece 30 stage units up and back to the same point, so it ends where it started.
	 * Each drag is ten moves and a lift.
	 */
	private void wiggle(Actor piece) {
		Vector2 c = GameHarness.centre(piece);
		game.dragFrom(c.x, c.y, c.x, c.y + 30);
		game.dragFrom(c.x, c.y + 30, c.x, c.y);
	}

	@Test
	public void gunScanMarksAreaAfterTwoSecondsHeldAndArrestFollows() {
		// Saved before the stage opens, so the evidence state is already in place when the case
		// screen loads.
		SaveData.setEvidenceState("ExamCamera", 3);
		open(game, HouseProgress.EXAM_GUN);
		closeDialogs(game);
		game.tap("evidences");
		closeDialogs(game);
		game.tap(((Group) game.find("tab_0")).findActor("button"));
		ExamGunScene scan = game.waitForScreen(ExamGunScene.class, 10);
		game.run(0.5f);
		// Scan points in the background's own coordinates. The first is held only 1.5 s, under two
		// seconds, so progress stays "0/ 3". Then all three, including the first again, are held
		// for 2.1 s each.
		float[][] areas = {{317, 196}, {394, 140}, {54, 152}};
		hold(scan, areas[0], 1.5f);
		game.run(1);
		assertEquals("0/ 3", text(game.find("gameProgressText")));
		for (float[] a : areas) hold(scan, a, 2.1f);
		assertEquals(HouseProgress.ARREST_KILLER.ordinal(), stage(HouseProgress.class));
		CrisisCase screen = game.waitForScreen(CrisisCase.class, 10);
		assertEquals("Arrest killer", screen.missionList.peek().name);
	}

	private void hold(ExamGunScene scan, float[] area, float seconds) {
		// Adds 0.4 s after the lift so the game can mark the area before the next hold.
		game.holdIn(scan.background, area[0], area[1], seconds);
		game.run(0.4f);
	}

	/**
	 * Taps the point (38, 41) inside one icon of the suspect group's tenth child, then confirms
	 * with the group's button. The icon index picks the suspect.
	 */
	private void arrest(int icon) {
		Group suspects = game.find("suspectGroup");
		game.tapIn(((Group) suspects.getChildren().get(9)).getChildren().get(icon), 38, 41);
		game.tap(suspects.findActor("button"));
		game.run(1);
	}

	@Test
	public void arrestingTheKillerEndsTheCaseAndUnlocksTheNext() {
		for (String name : new String[] {"George Lopez", "Maria Gonzalez"})
			SaveData.setCompoundInt(CrisisCase.class.getName(), name, 2);
		open(game, HouseProgress.ARREST_KILLER);
		closeDialogs(game);
		game.tap("suspects");
		arrest(0);
		assertEquals("[BLACK]Line 52.[]", line());
		closeDialogs(game);
		// Star counts after each pick: 1 after icon 0, then 0 after icon 1, which also ends the
		// case.
		assertEquals(1, SaveData.getCaseStars(0));
		arrest(1);
		assertEquals("[BLACK]Line 53.[]", line());
		assertEquals(0, SaveData.getCaseStars(0));
		assertEquals(HouseProgress.DONE.ordinal(), stage(HouseProgress.class));
		assertFalse(SaveData.isCaseLocked(1));
		assertEquals(3, SaveData.getCompoundInt(CrisisCase.class.getName(), "George Lopez"));
	}
}
