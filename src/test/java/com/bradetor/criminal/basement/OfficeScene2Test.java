package com.bradetor.criminal.basement;

import static com.bradetor.criminal.basement.Case2Game.at;
import static com.bradetor.criminal.basement.Case2Game.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.bradetor.criminal.dialog.ScorePanel;
import com.bradetor.criminal.progress.SaveData;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.progress.ApartmentProgress;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfficeScene2Test {
	@Test
	public void cupboardKeyHandleThenSdCardCodeThenPrint() {
		GameHarness game = Case2Game.open(ApartmentProgress.EXPLORER_OFFICE, new OfficeScene2());
		Case2Game.talk(game);
		Case2Game.pick(game, "key");
		Case2Game.enter(game, "cupboard");
		game.tap(at(game, "cupboardScene", "handleTrigger"));
		assertFalse(at(game, "cupboardScene", "handle").isVisible());
		game.tap(at(game, "cupboardScene", "lockTrigger"));
		Case2Game.pick(game, at(game, "cupboardScene", "cupboardGlassOpen", "handle"));
		tap(game, at(game, "cupboardScene", "handleTrigger"), 2);
		assertTrue(GameHarness.shown(at(game, "cupboardScene", "cupboardOpen")));

		game.tap(at(game, "cupboardScene", "sdcardBox"));
		Label entry = at(game, "sdcardBoxView", "Label");
		for (String key : "1234567".split("")) game.tap(at(game, "sdcardBoxView", key));
		assertEquals("12345", entry.getText().toString());
		game.tap(at(game, "sdcardBoxView", "Enter"));
		assertFalse(at(game, "sdcardBoxOpen").isVisible());
		tap(game, at(game, "sdcardBoxView", "X"), 5);
		for (String key : "66899".split("")) game.tap(at(game, "sdcardBoxView", key));
		game.tap(at(game, "sdcardBoxView", "Enter"));
		assertTrue(GameHarness.shown(at(game, "sdcardBoxOpen")));
		Case2Game.pick(game, at(game, "sdcardBoxOpen", "sdcard"));
		game.back();
		game.tap("laptop");
		game.run(3.5f);
		game.tap("lamp");
		assertTrue(game.find("lampShade").isVisible());
		Actor printed = game.find("printed");
		Case2Game.pick(game, printed);
		assertEquals(((OfficeScene2) game.screen()).toolUtil.toolGroup, printed.getParent().getParent());
	}

	@Test
	public void colourDigitsYellowBlueGreenOpenThePasswordBox() {
		GameHarness game = Case2Game.open(ApartmentProgress.EXPLORER_OFFICE, new OfficeScene2());
		Case2Game.talk(game);
		Case2Game.enter(game, "passwordLocker");
		game.tap(at(game, "passwordBoxScene", "passwordBox"));
		Color[] solution = {new Color(0.9411765f, 0.89411765f, 0.25882354f, 1), new Color(0, 0.44705883f, 0.69803923f, 1),
				new Color(0, 0.61960787f, 0.4509804f, 1)};
		int taps = 0;
		for (int d = 0; d < 3; d++) {
			Actor digit = at(game, "passwordBoxView", String.valueOf(d));
			for (; Math.abs(digit.getColor().b - solution[d].b) + Math.abs(digit.getColor().r - solution[d].r) > 0.01f; taps++) {
				assertTrue(GameHarness.shown(at(game, "passwordBoxScene", "passwordBox")));
				game.tap(digit);
			}
		}
		if (taps == 0) tap(game, at(game, "passwordBoxView", "0"), 5);
		game.run(3);
		assertFalse(at(game, "passwordBoxScene", "passwordBox").isVisible());
		Case2Game.pick(game, at(game, "passwordBoxOpen", "password"));
		assertTrue(((OfficeScene2) game.screen()).toolUtil.toolGroup.findActor("password") != null);
	}

	@Test
	public void chessSliders02120ThenCode1512GiveThePapers() {
		GameHarness game = Case2Game.open(ApartmentProgress.EXPLORER_OFFICE, new OfficeScene2());
		Case2Game.talk(game);
		Case2Game.enter(game, "secureBox");
		game.tap(at(game, "secureBoxScene", "lockerTrigger"));
		Group chess = at(game, "chessLocker");
		Actor[] sliders = new Actor[5];
		int n = 0;
		for (Actor a : chess.getChildren()) if (a instanceof Slider) sliders[n++] = a;
		// the last slider first at 2, so no step on the way shows 02120
		for (int i : new int[] {4, 0, 1, 2, 3}) slide(game, sliders[i], "02122".charAt(i) - '0');
		game.run(2.5f);
		assertTrue(chess.getY() > -400);
		slide(game, sliders[4], 0);
		game.run(2.5f);
		assertTrue(chess.getY() < -400);
		// a digit's trigger is renamed to the digit it shows: keep them
		Actor[] digits = new Actor[4];
		int[] code = {1, 5, 1, 1};
		for (int d = 0; d < 4; d++) tap(game, digits[d] = at(game, "numLocker", "passwordTrigger_" + d), code[d]);
		game.run(2);
		assertFalse(at(game, "secureBoxScene", "unlocked").isVisible());
		game.tap(digits[3]);
		game.run(3);
		game.tap(at(game, "secureBoxScene", "papers"));
		assertEquals(ApartmentProgress.EXPLORER_KITCHEN.ordinal(), SaveData.getEvidenceCountForClass(ApartmentProgress.class));
		assertEquals(5, Case2Game.talk(game));
		assertTrue(GameHarness.shown(Case2Game.in(ScorePanel.class, "tapToContinue")));
	}

	/** Taps a vertical slider (0..3, 200 high, 40 high knob) where its knob stands for the value. */
	private static void slide(GameHarness game, Actor slider, int value) {
		Vector2 p = slider.localToStageCoordinates(new Vector2(20, 20 + value * 160 / 3f));
		game.tapAt(p.x, p.y);
	}
}
