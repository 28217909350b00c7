/*
 * Plays the senator's house explore and investigate scenes of case 5. startDuel turns on lights 0,
 * 3 and 4 to remove the glass, then taps the four letter wheels on the table until the code opens
 * the duel group. The tests win the duel by aiming drags, lose it by firing off target, and solve
 * the four door grids. A won duel moves the stage to ARREST_KILLER and marks the scene as played;
 * a lost duel returns to the case menu with neither.
 */
package com.bradetor.criminal.office;

import static com.bradetor.testing.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.progress.SenatorProgress;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The senator's house: the lights, the letter code TENC, the duel and the door grids; its hidden items. */
@RunWith(RobolectricTestRunner.class)
public class SenatorsHouseTest {
	@Test
	public void lightsCodeTencAndTheWonDuelLeadToTheArrest() {
		GameHarness game = Case5Play.open(SenatorProgress.EXPLORER_SENATOR_HOUSE);
		SenatorsHouseScene2 scene = play(game, "Seeking Justice", "EXPLORE", SenatorsHouseScene2.class);
		Group duel = startDuel(game, scene);
		Actor crosshairs = duel.findActor("crosshairs");
		Label senator = duel.findActor("murdererBloodText");
		// five head shots win (1000 - 5 * 222 < 0); the player survives eight return shots
		for (int shot = 0; shot < 8 && Integer.parseInt(senator.getText().toString()) > 0; shot++) {
			Vector2 at = GameHarness.centre(crosshairs);
			// The drag moves the finger by (240 − x, 615 − y), the offset from the crosshairs'
			// current centre to the head, so the crosshairs end on the head.
			game.dragFrom(240, 400, 480 - at.x, 1015 - at.y); // aim at the head (240, 615), release fires
			game.run(0.8f);
		}
		assertTrue(Integer.parseInt(senator.getText().toString()) <= 0);
		// Both health readings are kept so that the later checks can show that further taps change
		// nothing.
		String senatorLeft = text(senator), playerLeft = text(duel.findActor("playerBloodText"));
		closeDialogs(game);
		assertEquals(SenatorProgress.ARREST_KILLER.ordinal(), stage(SenatorProgress.class));
		game.tapAt(240, 400); // the duel is over: no more shots either way
		game.run(1);
		assertEquals(senatorLeft, text(senator));
		assertEquals(playerLeft, text(duel.findActor("playerBloodText")));
		toCase(game, CaseMenu.class);
		assertTrue(SaveData.isFlagSet(SenatorsHouseScene2.class.getName()));
	}

	@Test
	public void losingTheDuelReturnsToTheCaseMenu() {
		GameHarness game = Case5Play.open(SenatorProgress.EXPLORER_SENATOR_HOUSE);
		SenatorsHouseScene2 scene = play(game, "Seeking Justice", "EXPLORE", SenatorsHouseScene2.class);
		Group table = scene.rootScene.findActor("table");
		game.tap("tableTrigger");
		game.tap(table.findActor("passwordTrigger_0")); // the glass covers the letters while it is dark
		assertEquals("A", ((Label) table.findActor("password_0")).getText().toString());
		// Back leaves the table, so startDuel begins again from the lights.
		game.back();
		Group duel = startDuel(game, scene);
		for (int shot = 0; shot < 9; shot++) { // the ninth return shot leaves the player below zero
			game.tapAt(240, 400);
			game.run(0.8f);
		}
		// The player's health ends at -98.
		assertEquals("-98", ((Label) duel.findActor("playerBloodText")).getText().toString());
		game.tap(game.findShown("okey")); // GAME OVER
		game.waitForScreen(CaseMenu.class, 10);
		// The stage stays at EXPLORER_SENATOR_HOUSE, and the scene is not marked as played.
		assertEquals(SenatorProgress.EXPLORER_SENATOR_HOUSE.ordinal(), stage(SenatorProgress.class));
		assertFalse(SaveData.isFlagSet(SenatorsHouseScene2.class.getName()));
	}

	@Test
	public void theFourDoorGridsOpenTheDoor() {
		GameHarness game = Case5Play.open(SenatorProgress.EXPLORER_SENATOR_HOUSE);
		SenatorsHouseScene2 scene = play(game, "Seeking Justice", "EXPLORE", SenatorsHouseScene2.class);
		Group lock = scene.rootScene.findActor("lock");
		game.tap("lockTrigger");
		game.back(); // closes the lock, not the scene
		assertFalse(lock.isVisible());
		// No close button is left shown.
		assertNull(game.findShown("close"));
		game.tap("lockTrigger");
		Group grid = lock.findActor("group_1");
		game.tap(((Group) lock.findActor("group_0")).getChildren().get(0)); // the 1x1 grid
		// The 1x1 grid is solved by its single tap, and 1.2 seconds let it go before grid 1 is
		// used.
		game.run(1.2f);
		game.tap(grid.getChildren().get(0)); // lights a corner and its two neighbours
		// In grid 1, tapping cell 0 also lights cell 1 yellow; resetTrigger then clears every cell
		// of that grid.
		assertEquals(scene.yellow[1], ((Image) grid.getChildren().get(1)).getDrawable());
		game.tap("resetTrigger");
		for (Actor cell : grid.getChildren()) assertNotEquals(scene.yellow[1], ((Image) cell).getDrawable());
		// The cell indices to tap in each grid. Index 0 is empty because group_0 was already
		// solved above, and every solved grid is detached from its parent after 1.2 seconds.
		int[][] solutions = {{}, {0, 1, 2, 3}, {0, 2, 4, 6, 8}, {2, 4, 11, 13}};
		for (int g = 1; g < 4; g++) {
			grid = lock.findActor("group_" + g);
			for (int cell : solutions[g]) game.tap(grid.getChildren().get(cell));
			game.run(1.2f);
			assertNull(grid.getParent());
		}
		// After the last grid the door actor is gone, the lock is hidden and the conversation is
		// shown.
		assertNull(scene.rootScene.findActor("door"));
		assertFalse(lock.isVisible());
		assertTrue(GameHarness.shown(game.find("conversation"))); // 252
	}

	@Test
	public void senatorsHouseIsInvestigated() {
		// Opened at ARREST_KILLER with the house already marked as played.
		GameHarness game = Case5Play.open(SenatorProgress.ARREST_KILLER, SenatorsHouseScene2.class);
		closeDialogs(game);
		SenatorsHouseScene scene = play(game, "Seeking Justice", "INVESTIGATE", SenatorsHouseScene.class);
		investigate(game, scene);
		toCase(game, CaseMenu.class);
		assertTrue(SaveData.getCaseScore(4, 2) > 0);
	}

	/** All lights on (switches 0, 3, 4) take the glass away; T-E-N-C on the table starts the duel. */
	private static Group startDuel(GameHarness game, SenatorsHouseScene2 scene) {
		// Turning on these three switches makes the glassless view visible.
		for (int i : new int[] {0, 3, 4}) game.tap("switchBg_" + i);
		assertTrue(scene.rootScene.findActor("withoutGlass").isVisible());
		game.tap("tableTrigger");
		Group table = scene.rootScene.findActor("table");
		int[] taps = {11, 4, 4, 4}; // from A A F N to T E N B
		// Wheel i is tapped taps[i] times; the fourth wheel stops one letter short, so that the
		// duel can be checked as still hidden.
		for (int i = 0; i < 4; i++)
			for (int t = 0; t < taps[i]; t++) game.tap(table.findActor("passwordTrigger_" + i));
		Group duel = game.find("senatorScene");
		assertFalse(GameHarness.shown(duel));
		// The duel appears only on the tap that completes the code, and the house scene's root
		// hides with it.
		game.tap(table.findActor("passwordTrigger_3")); // T E N C
		assertTrue(GameHarness.shown(duel));
		assertFalse(scene.rootScene.isVisible());
		// Half a second into the duel passes before the group is returned.
		game.run(0.5f);
		return duel;
	}
}
