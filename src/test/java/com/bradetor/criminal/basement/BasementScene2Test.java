/*
 * Plays the basement of the apartment case: a three-digit code box, four gears that open a safe
 * holding a key, the key that opens the case and starts a shooting duel, and a five-switch bomb.
 * openTheCase reaches the duel and checks that three dialogs came up. shoot steers the drifting
 * crosshair to a point with small drags before letting go. The tests cover a win with the bomb
 * defused, a loss after nine misses, and the pencil clue. They also cover a switch out of order,
 * which sends the player back to the scene at the same stage.
 */
package com.bradetor.criminal.basement;

import static com.bradetor.testing.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.dialog.ChoiceDialog;
import com.bradetor.criminal.dialog.ConversationDialog2;
import com.bradetor.criminal.dialog.ScorePanel;
import com.bradetor.criminal.progress.ApartmentProgress;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasementScene2Test {
	@Test
	public void gearsKeyAndCode196OpenTheCaseThenTheDuelIsWonAndTheBombDefused() {
		GameHarness game = launch(ApartmentProgress.EXPLORER_BASEMENT);
		openScene(game, new BasementScene2());
		openTheCase(game);
		Label murderer = game.find("murdererBloodText"), player = game.find("playerBloodText");
		// Five shots at (240, 590) bring the murderer's label to -110 and leave the player's at
		// 390.
		for (int shot = 0; shot < 5; shot++) shoot(game, 240, 590);
		assertEquals("-110", murderer.getText().toString());
		assertEquals("390", player.getText().toString());
		game.run(1);
		assertEquals(null, game.find("murdererScene"));
		game.tap(game.find("passwordBoxScene", "passwordBoxOpen"));
		// Switches 0 to 4 in order advance the stage; two dialogs then close before the score
		// panel's continue prompt shows.
		for (int i = 0; i < 5; i++) game.tap(game.find("bombPanel", "switchOff" + i));
		assertEquals(ApartmentProgress.ARREST_KILLER.ordinal(), stage(ApartmentProgress.class));
		assertEquals(2, closeDialogs(game));
		assertTrue(GameHarness.shown(dialog(ScorePanel.class).findActor("tapToContinue")));
	}

	@Test
	public void nineMissedShotsLoseTheDuel() {
		GameHarness game = launch(ApartmentProgress.EXPLORER_BASEMENT);
		openScene(game, new BasementScene2());
		openTheCase(game);
		// Eight misses at (100, 650) leave the duel going with no okey button yet; the ninth ends
		// it with GAME OVER, and okey leads to DangerousGameScreen.
		for (int shot = 0; shot < 8; shot++) shoot(game, 100, 650);
		assertFalse(GameHarness.shown(dialog(ConversationDialog2.class).findActor("okey")));
		shoot(game, 100, 650);
		assertEquals("GAME OVER", ((Label) dialog(ConversationDialog2.class).findActor("title")).getText().toString());
		game.tap(dialog(ConversationDialog2.class).findActor("okey"));
		game.waitForScreen(DangerousGameScreen.class, 10);
	}

	@Test
	public void pencilDecodesBeacdAndASwitchOutOfOrderExplodesTheBomb() {
		GameHarness game = launch(ApartmentProgress.EXPLORER_BASEMENT);
		openScene(game, new BasementScene2());
		Case2Game.enter(game, "tableTrigger");
		take(game, game.find("tableScene", "pencil"));
		Actor beacd = game.find("tableScene", "BEACDTrigger");
		// After tap(beacd, 5) the light shows but the letters do not; one more tap shows them.
		game.tap(beacd, 5);
		assertTrue(game.find("tableScene", "BEACDLight").isVisible());
		assertFalse(game.find("tableScene", "BEACD").isVisible());
		game.tap(beacd);
		assertTrue(game.find("tableScene", "BEACD").isVisible());
		game.back();
		openTheCase(game);
		for (int shot = 0; shot < 5; shot++) shoot(game, 240, 590);
		game.run(1);
		game.tap(game.find("passwordBoxScene", "passwordBoxOpen"));
		// Switch 2 straight after switch 0 is out of order: the panel hides, and after 3.5 seconds
		// the ChoiceDialog's okey reloads BasementScene2 with the stage unchanged.
		game.tap(game.find("bombPanel", "switchOff0"));
		game.tap(game.find("bombPanel", "switchOff2"));
		assertFalse(game.find("bombPanel").isVisible());
		game.run(3.5f);
		game.tap(dialog(ChoiceDialog.class).findActor("okey"));
		game.waitForScreen(BasementScene2.class, 15);
		assertEquals(ApartmentProgress.EXPLORER_BASEMENT.ordinal(), stage(ApartmentProgress.class));
	}

	/** Code 196 (the box stays shut without the key), the gears for the key, then the key opens the case: the duel starts. */
	private static void openTheCase(GameHarness game) {
		// floorCover is tapped before floorCase, and only then is the case view entered.
		game.tap("floorCover");
		game.tap("floorCase");
		Case2Game.enter(game, "case");
		Actor box = game.find("passwordBoxScene", "passwordBox");
		game.tap(box);
		int[] code = {1, 9, 6};
		Actor[] digits = new Actor[3];
		for (int d = 0; d < 3; d++) digits[d] = game.find("passwordPanel", "password_" + d);
		// The digits are tapped with 1, 9 and 6; the code panel hides, yet the box stays shown
		// while the key is missing.
		for (int d = 0; d < 3; d++) game.tap(digits[d], code[d]);
		assertFalse(game.find("passwordPanel").isVisible());
		game.tap(box);
		assertTrue(box.isVisible());
		game.back();
		// Gears 1, 2, 3 and 5 are taken and each is used on lockerBg in turn; locker_6 then has
		// actions running, and 1.5 seconds lets them finish before the key is taken from the open
		// safe.
		for (String gear : new String[] {"locker_1", "locker_2", "locker_3", "locker_5"}) take(game, game.find("basement", gear));
		Case2Game.enter(game, "secureBoxTrigger");
		for (String gear : new String[] {"locker_1", "locker_2", "locker_3", "locker_5"}) {
			use(game, gear);
			game.tap(game.find("secureBoxScene", "lockerBg"));
		}
		assertTrue(game.find("secureBoxScene", "locker_6").getActions().size > 0);
		game.run(1.5f);
		take(game, game.find("secureBoxScene", "secureBoxOpen", "key"));
		game.back();
		Case2Game.enter(game, "case");
		game.tap(box);
		assertFalse(box.isVisible());
		// The three dialogs that follow opening the case must all be closed before the duel can be
		// played.
		assertEquals(3, closeDialogs(game));
	}

	/** Aims: drags the crosshair (which drifts by itself) until its centre is near (x, y), lets go to shoot. */
	private static void shoot(GameHarness game, float x, float y) {
		Actor cross = game.find("murdererScene", "crosshairs");
		// The finger starts at (240, 400), and each move shifts it at most 10 toward the gap
		// between the crosshair's centre and the target, so the drifting crosshair is chased step
		// by step.
		float fx = 240, fy = 400;
		Case2Game.touch(game, MotionEvent.ACTION_DOWN, fx, fy);
		for (int i = 0; i < 200; i++) {
			float dx = x - (cross.getX() + cross.getWidth() / 2), dy = y - (cross.getY() + cross.getHeight() / 2);
			// The loop stops within 8 of the target, never in the first two rounds, and gives up
			// after 200 moves.
			if (Math.abs(dx) < 8 && Math.abs(dy) < 8 && i > 1) break;
			fx += Math.max(-10, Math.min(10, dx));
			fy += Math.max(-10, Math.min(10, dy));
			Case2Game.touch(game, MotionEvent.ACTION_MOVE, fx, fy + (i == 0 ? 20 : 0));
		}
		Case2Game.touch(game, MotionEvent.ACTION_UP, fx, fy);
		// 1.6 seconds after release lets the shot resolve before the next one.
		game.run(1.6f);
	}
}
