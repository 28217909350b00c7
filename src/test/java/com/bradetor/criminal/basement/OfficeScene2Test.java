/*
 * Plays the three office puzzles of case 2. The first is the cupboard with the key and handle,
 * then the SD card keypad, laptop and lamp for the printout. The second is the colour digits of
 * the password box, and the third the chess sliders followed by the number safe for the papers.
 * Each test opens OfficeScene2 at the office stage after clearing its dialogs, and checks every
 * step by label text, colour, slider position or group height.
 */
package com.bradetor.criminal.basement;

import static com.bradetor.testing.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.bradetor.criminal.dialog.ScorePanel;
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
		GameHarness game = launch(ApartmentProgress.EXPLORER_OFFICE);
		openScene(game, new OfficeScene2());
		closeDialogs(game);
		take(game, game.findShown("key"));
		Case2Game.enter(game, "cupboard");
		game.tap(game.find("cupboardScene", "handleTrigger"));
		// Before the handle has been fetched, tapping its trigger shows no handle.
		assertFalse(game.find("cupboardScene", "handle").isVisible());
		game.tap(game.find("cupboardScene", "lockTrigger"));
		take(game, game.find("cupboardScene", "cupboardGlassOpen", "handle"));
		// The fetched handle needs two taps on its trigger to open the cupboard.
		game.tap(game.find("cupboardScene", "handleTrigger"), 2);
		assertTrue(GameHarness.shown(game.find("cupboardScene", "cupboardOpen")));

		game.tap(game.find("cupboardScene", "sdcardBox"));
		Label entry = game.find("sdcardBoxView", "Label");
		for (String key : "1234567".split("")) game.tap(game.find("sdcardBoxView", key));
		// Seven keys are typed but the entry keeps only five: "1234567" leaves "12345".
		assertEquals("12345", entry.getText().toString());
		game.tap(game.find("sdcardBoxView", "Enter"));
		assertFalse(game.find("sdcardBoxOpen").isVisible());
		// The wrong code leaves the box closed; five taps on X, one per typed character, come
		// before 66899 opens it.
		game.tap(game.find("sdcardBoxView", "X"), 5);
		for (String key : "66899".split("")) game.tap(game.find("sdcardBoxView", key));
		game.tap(game.find("sdcardBoxView", "Enter"));
		assertTrue(GameHarness.shown(game.find("sdcardBoxOpen")));
		take(game, game.find("sdcardBoxOpen", "sdcard"));
		game.back();
		game.tap("laptop");
		// 3.5 seconds let the laptop finish with the card before the lamp is lit and the printout
		// taken.
		game.run(3.5f);
		game.tap("lamp");
		assertTrue(game.find("lampShade").isVisible());
		Actor printed = game.find("printed");
		take(game, printed);
		// The printout ends up two levels below the tool group, as its parent's parent.
		assertEquals(((OfficeScene2) game.screen()).toolUtil.toolGroup, printed.getParent().getParent());
	}

	@Test
	public void colourDigitsYellowBlueGreenOpenThePasswordBox() {
		GameHarness game = launch(ApartmentProgress.EXPLORER_OFFICE);
		openScene(game, new OfficeScene2());
		closeDialogs(game);
		Case2Game.enter(game, "passwordLocker");
		game.tap(game.find("passwordBoxScene", "passwordBox"));
		// Target colours for digits 0, 1 and 2, compared on red and blue only, within a summed
		// difference of 0.01.
		Color[] solution = {new Color(0.9411765f, 0.89411765f, 0.25882354f, 1), new Color(0, 0.44705883f, 0.69803923f, 1),
				new Color(0, 0.61960787f, 0.4509804f, 1)};
		int taps = 0;
		for (int d = 0; d < 3; d++) {
			Actor digit = game.find("passwordBoxView", String.valueOf(d));
			// Each digit is tapped until it matches, and the box must still show before every tap.
			for (; Math.abs(digit.getColor().b - solution[d].b) + Math.abs(digit.getColor().r - solution[d].r) > 0.01f; taps++) {
				assertTrue(GameHarness.shown(game.find("passwordBoxScene", "passwordBox")));
				game.tap(digit);
			}
		}
		// Runs only when every digit already matched and the loop made no tap.
		if (taps == 0) game.tap(game.find("passwordBoxView", "0"), 5);
		game.run(3);
		// Three seconds later the solved box is hidden, and its password can be taken into the
		// tool group.
		assertFalse(game.find("passwordBoxScene", "passwordBox").isVisible());
		take(game, game.find("passwordBoxOpen", "password"));
		assertTrue(((OfficeScene2) game.screen()).toolUtil.toolGroup.findActor("password") != null);
	}

	@Test
	public void chessSliders02120ThenCode1512GiveThePapers() {
		GameHarness game = launch(ApartmentProgress.EXPLORER_OFFICE);
		openScene(game, new OfficeScene2());
		closeDialogs(game);
		Case2Game.enter(game, "secureBox");
		game.tap(game.find("secureBoxScene", "lockerTrigger"));
		Group chess = game.find("chessLocker");
		Actor[] sliders = new Actor[5];
		int n = 0;
		// Collects the five sliders in child order, skipping every other child.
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
		// Taps 1, 5, 1 and 1 leave the code one short, so after two seconds the safe is still
		// locked; the extra tap on the last digit makes 1512.
		for (int d = 0; d < 4; d++) game.tap(digits[d] = game.find("numLocker", "passwordTrigger_" + d), code[d]);
		game.run(2);
		assertFalse(game.find("secureBoxScene", "unlocked").isVisible());
		game.tap(digits[3]);
		game.run(3);
		game.tap(game.find("secureBoxScene", "papers"));
		assertEquals(ApartmentProgress.EXPLORER_KITCHEN.ordinal(), stage(ApartmentProgress.class));
		// Taking the papers moves the case to the kitchen stage, with five dialogs before the
		// score panel.
		assertEquals(5, closeDialogs(game));
		assertTrue(GameHarness.shown(dialog(ScorePanel.class).findActor("tapToContinue")));
	}

	/** Taps a vertical slider (0..3, 200 high, 40 high knob) where its knob stands for the value. */
	private static void slide(GameHarness game, Actor slider, int value) {
		// The knob centre runs from 20 to 180, so each step is 160 / 3, about 53.3: value 0 taps
		// at y 20, value 2 at about 126.7 and value 3 at 180, all at x 20.
		game.tapIn(slider, 20, 20 + value * 160 / 3f);
	}
}
