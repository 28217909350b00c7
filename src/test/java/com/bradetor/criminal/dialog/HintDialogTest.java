/*
 * Drives the hint-purchase dialog on a home screen whose coin balance is seeded first, then checks
 * coins, hint counts and the counter label the dialog rewrites. Each test opens the dialog through
 * DialogManager.showBuyHint with a fresh label, finds it with Play.dialog and taps a section's
 * button by its actor path. The first test covers a refused purchase that opens the shop, and the
 * second the optional callback that runs only when the dialog closes.
 */
package com.bradetor.criminal.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.EnergyPanel;
import com.bradetor.criminal.HomeScreenTest;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.testing.GameHarness;
import com.bradetor.testing.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scenes open the hint shop with their hint counter when no hint is left. */
@RunWith(RobolectricTestRunner.class)
public class HintDialogTest {

	/**
	 * commit() writes the balance synchronously, so it is already stored when
	 * HomeScreenTest.home() starts the game and reads its saved data.
	 */
	private static GameHarness withCoins(int coins) {
		RuntimeEnvironment.getApplication().getSharedPreferences("com.example.criminal", 0).edit()
				.putInt("coins", coins).commit();
		return HomeScreenTest.home();
	}

	/**
	 * A bare label that starts at "x0" and is handed to the dialog, which rewrites it after a
	 * purchase ("x6" and "x13" in the tests).
	 */
	private static Label counter() {
		return new Label("x0", new Label.LabelStyle(new BitmapFont(), Color.WHITE));
	}

	@Test
	public void notebooksNeedMoreCoinsThanThePrice() {
		GameHarness game = withCoins(1000);
		Label counter = counter();
		DialogManager.showBuyHint(counter);
		HintDialog hints = Play.dialog(HintDialog.class);
		// With 1000 coins the first section's purchase is refused: coins stay 1000, notebooks stay
		// 3 and the shop dialog opens instead.
		game.tap(GameHarness.in(hints, "section_0", "button"));
		assertEquals(1000, SaveData.getCoins());
		assertEquals(3, SaveData.getNotebookCount());
		assertTrue(GameHarness.shown(DialogManager.shopDialog));

		game.tap(DialogManager.shopDialog.findActor("close"));
		game.run(1);
		// Once the shop is closed and the balance is raised, the same tap succeeds: coins end at
		// 1, notebooks go from 3 to 6 and the counter reads x6.
		SaveData.setCoins(1001);
		EnergyPanel.addCoins(1);
		game.tap(GameHarness.in(hints, "section_0", "button"));
		assertEquals(1, SaveData.getCoins());
		assertEquals(6, SaveData.getNotebookCount());
		assertEquals("x6", counter.getText().toString());
	}

	@Test
	public void magnifiersBoughtForASceneShowAndCallItBack() {
		GameHarness game = withCoins(1600);
		Label counter = counter();
		// A one-element array lets the anonymous Runnable set a flag the test reads afterwards,
		// since captured locals cannot be reassigned.
		final boolean[] back = {false};
		DialogManager.showBuyHint(counter, new Runnable() {
			@Override
			public void run() {
				back[0] = true;
			}
		});
		HintDialog hints = Play.dialog(HintDialog.class);
		// From 1600 coins the fourth section's purchase leaves 100 and sets the counter to x13.
		// The callback has not run at that point and runs only once the dialog's close button is
		// tapped.
		game.tap(GameHarness.in(hints, "section_3", "button"));
		assertEquals(100, SaveData.getCoins());
		assertEquals("x13", counter.getText().toString());
		assertFalse(back[0]);
		game.tap(hints.findActor("close"));
		assertTrue(back[0]);
	}
}
