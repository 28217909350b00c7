/*
 * Plays the hospital scene: the saw, the patient panel with its scrolling ECG, the leg, the
 * monitor keypad and the three-dial safe. The run ends with the bottle, which moves the case to
 * TALK_TO_KILLER. The monitor test checks that the keypad text shows every digit typed and that
 * backspace removes one. It also checks that enter accepts only 2158 with nothing added. drawEcg
 * taps the player's ECG segments as they scroll into view.
 */
package com.bradetor.criminal.aisle;

import static com.bradetor.criminal.aisle.Case4Play.*;
import static com.bradetor.testing.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.progress.FactoryProgress;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J68, the strange hospital: the ECG pattern, the leg, the monitor code and the dial safe. */
@RunWith(RobolectricTestRunner.class)
public class HospitalScene2Test {

	@Test
	public void playedThroughToTheDrugBottle() {
		GameHarness game = launch(FactoryProgress.EXPLORE_HOSPITAL);
		HospitalScene2 scene = openScene(game, new HospitalScene2());
		closeDialogs(game);
		take(game, game.find("saw"));
		game.tap("patientTrigger");
		game.run(1);
		game.tap("chestCover");
		game.tap("ecg");
		drawEcg(game, scene.patientScene.findActor("clipGroup"));
		assertFalse(scene.ecgPanel.isVisible());
		game.tap("leg");
		assertFalse(scene.patientScene.findActor("leg").isVisible());
		take(game, scene.patientScene.findActor("key"));
		take(game, scene.patientScene.findActor("paper"));
		game.back();
		game.back();
		game.tap("monitorTrigger");
		for (String key : new String[] {"bg_2", "bg_1", "bg_5", "bg_8", "enter"}) game.tap(key);
		assertTrue(scene.monitorPanel.findActor("monitorAnswer").isVisible());
		game.back();
		game.tap("secureBoxTrigger");
		// With the key from the patient already taken, the keyhole tap hides the safe's cover.
		game.tap("keyHole");
		assertFalse(scene.secureBoxPanel.findActor("cover").isVisible());
		// each dial also turns the ones before it, so they are set from the last to the first
		turn(game, scene.secureBoxPanel.findActor("round_3"), 0, -120);
		turn(game, scene.secureBoxPanel.findActor("round_2"), 0, -120);
		turn(game, scene.secureBoxPanel.findActor("round_1"), 0, -120);
		game.tap("bottle");
		closeDialogs(game);
		assertEquals(FactoryProgress.TALK_TO_KILLER.ordinal(), stage(FactoryProgress.class));
		toCase(game, CaseMainScene.class);
	}

	@Test
	public void monitorTakesOnly2158() {
		GameHarness game = launch(FactoryProgress.TALK_TO_KILLER);
		HospitalScene2 scene = openScene(game, new HospitalScene2());
		game.tap("monitorTrigger");
		Label text = scene.monitorPanel.findActor("text");
		for (String key : new String[] {"bg_2", "bg_1", "bg_5", "bg_9", "enter"}) game.tap(key);
		assertFalse(scene.monitorPanel.findActor("monitorAnswer").isVisible());
		// A wrong fourth digit leaves the text as typed, 2159, with no answer shown.
		assertEquals("2159", text.getText().toString());
		for (String key : new String[] {"backspace", "bg_8", "bg_0", "bg_0", "bg_0"}) game.tap(key);
		// After backspace, 8 and three zeros the text is 215800: longer input is kept, not cut to
		// four digits, and enter refuses it.
		assertEquals("215800", text.getText().toString());
		game.tap("enter");
		assertFalse(scene.monitorPanel.findActor("monitorAnswer").isVisible());
		game.tap("backspace");
		// Two backspaces leave 2158, which enter accepts, after which the text is hidden.
		game.tap("backspace");
		game.tap("enter");
		assertTrue(scene.monitorPanel.findActor("monitorAnswer").isVisible());
		assertFalse(text.isVisible());
	}

	/** Taps the player's row of the scrolling ECG where the target row peaks. */
	private static void drawEcg(GameHarness game, Group line) {
		// Indexes of the target row's peaks; peak i maps to child 2*i+1, the player's segment
		// beside it.
		int[] peaks = {8, 11, 12, 14, 16, 17, 21, 23};
		boolean[] drawn = new boolean[peaks.length];
		// The loop stops once all eight are tapped or after 300 rounds; each round taps one
		// segment or waits 0.1 seconds for the line to scroll, at most 30 seconds of game time.
		for (int left = peaks.length, n = 0; left > 0 && n < 300; n++) {
			boolean tapped = false;
			for (int i = 0; i < peaks.length && !tapped; i++) {
				// children alternate: target segment, player's segment
				Actor segment = line.getChildren().get(2 * peaks[i] + 1);
				Vector2 c = GameHarness.centre(segment);
				// A segment is tapped only while its centre lies between x 40 and 440 and the line
				// has not scrolled past x -900.
				if (!drawn[i] && c.x > 40 && c.x < 440 && line.getX() > -900) {
					game.tap(segment);
					drawn[i] = tapped = true;
					left--;
				}
			}
			if (!tapped) game.run(0.1f);
		}
	}
}
