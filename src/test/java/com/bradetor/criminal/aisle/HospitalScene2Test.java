package com.bradetor.criminal.aisle;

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
		Case4Play play = new Case4Play(FactoryProgress.EXPLORE_HOSPITAL);
		HospitalScene2 scene = openScene(play.game, new HospitalScene2());
		closeDialogs(play.game);
		take(play.game, play.game.find("saw"));
		play.game.tap("patientTrigger");
		play.game.run(1);
		play.game.tap("chestCover");
		play.game.tap("ecg");
		drawEcg(play, scene.patientScene.findActor("clipGroup"));
		assertFalse(scene.ecgPanel.isVisible());
		play.game.tap("leg");
		assertFalse(scene.patientScene.findActor("leg").isVisible());
		take(play.game, scene.patientScene.findActor("key"));
		take(play.game, scene.patientScene.findActor("paper"));
		play.game.back();
		play.game.back();
		play.game.tap("monitorTrigger");
		for (String key : new String[] {"bg_2", "bg_1", "bg_5", "bg_8", "enter"}) play.game.tap(key);
		assertTrue(scene.monitorPanel.findActor("monitorAnswer").isVisible());
		play.game.back();
		play.game.tap("secureBoxTrigger");
		play.game.tap("keyHole");
		assertFalse(scene.secureBoxPanel.findActor("cover").isVisible());
		// each dial also turns the ones before it, so they are set from the last to the first
		play.turn(scene.secureBoxPanel.findActor("round_3"), 0, -120);
		play.turn(scene.secureBoxPanel.findActor("round_2"), 0, -120);
		play.turn(scene.secureBoxPanel.findActor("round_1"), 0, -120);
		play.game.tap("bottle");
		closeDialogs(play.game);
		assertEquals(FactoryProgress.TALK_TO_KILLER.ordinal(), Case4Play.stage());
		toCase(play.game, CaseMainScene.class);
	}

	@Test
	public void monitorTakesOnly2158() {
		Case4Play play = new Case4Play(FactoryProgress.TALK_TO_KILLER);
		HospitalScene2 scene = openScene(play.game, new HospitalScene2());
		play.game.tap("monitorTrigger");
		Label text = scene.monitorPanel.findActor("text");
		for (String key : new String[] {"bg_2", "bg_1", "bg_5", "bg_9", "enter"}) play.game.tap(key);
		assertFalse(scene.monitorPanel.findActor("monitorAnswer").isVisible());
		assertEquals("2159", text.getText().toString());
		for (String key : new String[] {"backspace", "bg_8", "bg_0", "bg_0", "bg_0"}) play.game.tap(key);
		assertEquals("215800", text.getText().toString());
		play.game.tap("enter");
		assertFalse(scene.monitorPanel.findActor("monitorAnswer").isVisible());
		play.game.tap("backspace");
		play.game.tap("backspace");
		play.game.tap("enter");
		assertTrue(scene.monitorPanel.findActor("monitorAnswer").isVisible());
		assertFalse(text.isVisible());
	}

	/** Taps the player's row of the scrolling ECG where the target row peaks. */
	private static void drawEcg(Case4Play play, Group line) {
		int[] peaks = {8, 11, 12, 14, 16, 17, 21, 23};
		boolean[] drawn = new boolean[peaks.length];
		for (int left = peaks.length, n = 0; left > 0 && n < 300; n++) {
			boolean tapped = false;
			for (int i = 0; i < peaks.length && !tapped; i++) {
				// children alternate: target segment, player's segment
				Actor segment = line.getChildren().get(2 * peaks[i] + 1);
				Vector2 c = GameHarness.centre(segment);
				if (!drawn[i] && c.x > 40 && c.x < 440 && line.getX() > -900) {
					play.game.tap(segment);
					drawn[i] = tapped = true;
					left--;
				}
			}
			if (!tapped) play.game.run(0.1f);
		}
	}
}
