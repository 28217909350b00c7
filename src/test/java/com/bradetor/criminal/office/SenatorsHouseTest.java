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
		Case5Play play = new Case5Play(SenatorProgress.EXPLORER_SENATOR_HOUSE);
		SenatorsHouseScene2 scene = play(play.game, "Seeking Justice", "EXPLORE", SenatorsHouseScene2.class);
		Group duel = startDuel(play, scene);
		Actor crosshairs = duel.findActor("crosshairs");
		Label senator = duel.findActor("murdererBloodText");
		// five head shots win (1000 - 5 * 222 < 0); the player survives eight return shots
		for (int shot = 0; shot < 8 && Integer.parseInt(senator.getText().toString()) > 0; shot++) {
			Vector2 at = GameHarness.centre(crosshairs);
			play.game.dragFrom(240, 400, 480 - at.x, 1015 - at.y); // aim at the head (240, 615), release fires
			play.game.run(0.8f);
		}
		assertTrue(Integer.parseInt(senator.getText().toString()) <= 0);
		closeDialogs(play.game);
		Case5Play.assertStage(SenatorProgress.ARREST_KILLER);
		toCase(play.game, CaseMenu.class);
		assertTrue(SaveData.isFlagSet(SenatorsHouseScene2.class.getName()));
	}

	@Test
	public void losingTheDuelReturnsToTheCaseMenu() {
		Case5Play play = new Case5Play(SenatorProgress.EXPLORER_SENATOR_HOUSE);
		SenatorsHouseScene2 scene = play(play.game, "Seeking Justice", "EXPLORE", SenatorsHouseScene2.class);
		Group table = scene.rootScene.findActor("table");
		play.game.tap("tableTrigger");
		play.game.tap(table.findActor("passwordTrigger_0")); // the glass covers the letters while it is dark
		assertEquals("A", ((Label) table.findActor("password_0")).getText().toString());
		play.game.back();
		Group duel = startDuel(play, scene);
		for (int shot = 0; shot < 9; shot++) { // the ninth return shot leaves the player below zero
			play.game.tapAt(240, 400);
			play.game.run(0.8f);
		}
		assertEquals("-98", ((Label) duel.findActor("playerBloodText")).getText().toString());
		play.game.tap(play.game.findShown("okey")); // GAME OVER
		play.game.waitForScreen(CaseMenu.class, 10);
		Case5Play.assertStage(SenatorProgress.EXPLORER_SENATOR_HOUSE);
		assertFalse(SaveData.isFlagSet(SenatorsHouseScene2.class.getName()));
	}

	@Test
	public void theFourDoorGridsOpenTheDoor() {
		Case5Play play = new Case5Play(SenatorProgress.EXPLORER_SENATOR_HOUSE);
		SenatorsHouseScene2 scene = play(play.game, "Seeking Justice", "EXPLORE", SenatorsHouseScene2.class);
		Group lock = scene.rootScene.findActor("lock");
		play.game.tap("lockTrigger");
		play.game.back(); // closes the lock, not the scene
		assertFalse(lock.isVisible());
		assertNull(play.game.findShown("close"));
		play.game.tap("lockTrigger");
		Group grid = lock.findActor("group_1");
		play.game.tap(((Group) lock.findActor("group_0")).getChildren().get(0)); // the 1x1 grid
		play.game.run(1.2f);
		play.game.tap(grid.getChildren().get(0)); // lights a corner and its two neighbours
		assertEquals(scene.yellow[1], ((Image) grid.getChildren().get(1)).getDrawable());
		play.game.tap("resetTrigger");
		for (Actor cell : grid.getChildren()) assertNotEquals(scene.yellow[1], ((Image) cell).getDrawable());
		int[][] solutions = {{}, {0, 1, 2, 3}, {0, 2, 4, 6, 8}, {2, 4, 11, 13}};
		for (int g = 1; g < 4; g++) {
			grid = lock.findActor("group_" + g);
			for (int cell : solutions[g]) play.game.tap(grid.getChildren().get(cell));
			play.game.run(1.2f);
			assertNull(grid.getParent());
		}
		assertNull(scene.rootScene.findActor("door"));
		assertFalse(lock.isVisible());
		assertTrue(GameHarness.shown(play.game.find("conversation"))); // 252
	}

	@Test
	public void senatorsHouseIsInvestigated() {
		Case5Play play = new Case5Play(SenatorProgress.ARREST_KILLER, SenatorsHouseScene2.class);
		closeDialogs(play.game);
		SenatorsHouseScene scene = play(play.game, "Seeking Justice", "INVESTIGATE", SenatorsHouseScene.class);
		investigate(play.game, scene);
		toCase(play.game, CaseMenu.class);
		assertTrue(SaveData.getCaseScore(4, 2) > 0);
	}

	/** All lights on (switches 0, 3, 4) take the glass away; T-E-N-C on the table starts the duel. */
	private static Group startDuel(Case5Play play, SenatorsHouseScene2 scene) {
		for (int i : new int[] {0, 3, 4}) play.game.tap("switchBg_" + i);
		assertTrue(scene.rootScene.findActor("withoutGlass").isVisible());
		play.game.tap("tableTrigger");
		Group table = scene.rootScene.findActor("table");
		int[] taps = {11, 4, 4, 4}; // from A A F N to T E N B
		for (int i = 0; i < 4; i++)
			for (int t = 0; t < taps[i]; t++) play.game.tap(table.findActor("passwordTrigger_" + i));
		Group duel = play.game.find("senatorScene");
		assertFalse(GameHarness.shown(duel));
		play.game.tap(table.findActor("passwordTrigger_3")); // T E N C
		assertTrue(GameHarness.shown(duel));
		assertFalse(scene.rootScene.isVisible());
		play.game.run(0.5f);
		return duel;
	}
}
