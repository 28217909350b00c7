/*
 * Checks the dialog that back opens inside an investigation scene. backInAScene waits for the
 * menu, opens the factory scene, presses back, confirms the dialog is shown and, after a second,
 * that the game state is PAUSED. OK leads to the case screen with the state RUNNING again; cancel
 * hides the dialog and keeps the same screen object, with rendering resumed.
 */
package com.bradetor.criminal.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bradetor.criminal.MenuScreen;
import com.bradetor.criminal.aisle.AbandonFactoryScene;
import com.bradetor.criminal.aisle.CaseMainScene;
import com.bradetor.testing.GameHarness;
import com.bradetor.testing.Play;
import com.bradetor.util.MainGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Back in a scene asks whether to go back to the case screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreenPickerDialogTest {

	private static ScreenPickerDialog backInAScene(GameHarness game) {
		// The launch must reach MenuScreen before a scene can be opened; waitForScreen bounds the
		// wait by 20.
		game.waitForScreen(MenuScreen.class, 20);
		Play.openScene(game, new AbandonFactoryScene());
		game.back();
		ScreenPickerDialog picker = Play.dialog(ScreenPickerDialog.class);
		assertTrue(GameHarness.shown(picker));
		// The pause is checked after one second of running, not right after the back press.
		game.run(1);
		assertEquals(MainGame.GameState.PAUSED, MainGame.getInstance().renderState);
		return picker;
	}

	@Test
	public void okGoesBackToTheCaseScreen() {
		GameHarness game = GameHarness.launch();
		game.tap(backInAScene(game).findActor("okey"));
		game.waitForScreen(CaseMainScene.class, 20);
		assertEquals(MainGame.GameState.RUNNING, MainGame.getInstance().renderState);
	}

	@Test
	public void cancelStaysInTheScene() {
		GameHarness game = GameHarness.launch();
		ScreenPickerDialog picker = backInAScene(game);
		// Held as a plain reference so that assertSame checks identity: the scene must not have
		// been replaced.
		Object scene = game.screen();
		game.tap(picker.findActor("cancel"));
		game.run(0.5f);
		assertFalse(picker.isVisible());
		assertEquals(MainGame.GameState.RUNNING, MainGame.getInstance().renderState);
		assertSame(scene, game.screen());
	}
}
