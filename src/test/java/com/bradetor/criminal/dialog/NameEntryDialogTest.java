/*
 * Tests the player-name dialog opened over the home screen, feeding it Android key events through
 * the activity and reading the entered text back from the dialog's label. askName opens the dialog
 * with a callback that sets the done flag, and every input helper then advances the game so that
 * the input is processed before the asserts. One test covers filtering, the length cap, deletion
 * and saving; the other covers closing without a name.
 */
package com.bradetor.criminal.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.HomeScreenTest;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.testing.GameHarness;
import com.bradetor.util.StageScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The guided first case asks for the player's name; here the home screen hosts the dialog. */
@RunWith(RobolectricTestRunner.class)
public class NameEntryDialogTest {
	/**
	 * Set only by the completion callback. It is an instance field, so each test starts from
	 * false, because JUnit builds a new instance per test method.
	 */
	private final boolean[] done = {false};

	private GameHarness askName() {
		GameHarness game = HomeScreenTest.home();
		DialogManager.showName((StageScreen) game.screen(), new Runnable() {
			@Override
			public void run() {
				done[0] = true;
			}
		});
		// Half a second of game time lets the dialog open before any key arrives.
		game.run(0.5f);
		return game;
	}

	private static void type(GameHarness game, String text) {
		// This KeyEvent constructor carries a whole string in a single event, so one dispatch
		// types all of the text.
		game.activity.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), text, 0, 0));
		game.run(0.1f);
	}

	private static void key(GameHarness game, int code) {
		// A down and an up event together make one full key press.
		game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		game.run(0.1f);
	}

	private static String typed() {
		return ((Label) DialogManager.nameDialog.findActor("label")).getText().toString();
	}

	@Test
	public void aNameOfTwelveIdentifierCharactersIsKept() {
		GameHarness game = askName();
		// Enter on an empty entry does not close the dialog.
		key(game, KeyEvent.KEYCODE_ENTER);
		assertTrue(GameHarness.shown(DialogManager.nameDialog));
		// Only letters, digits and underscores are kept, and input stops at twelve characters: the
		// space and hyphen are dropped and the tail is cut off.
		type(game, "Sam Spade-1_abcdefgh");
		assertEquals("SamSpade1_ab", typed());
		key(game, KeyEvent.KEYCODE_DEL);
		assertEquals("SamSpade1_a", typed());
		assertFalse(done[0]);
		key(game, KeyEvent.KEYCODE_ENTER);
		game.run(1);
		assertEquals("SamSpade1_a", SaveData.getPlayerName());
		assertFalse(DialogManager.nameDialog.isVisible());
		assertTrue(done[0]);
	}

	@Test
	public void closingWithoutANameKeepsYou() {
		GameHarness game = askName();
		// Back does not dismiss the dialog. Only the close button does, and closing it that way
		// saves the default name "You" and still runs the callback.
		game.back();
		assertTrue(GameHarness.shown(DialogManager.nameDialog));
		game.tap(DialogManager.nameDialog.findActor("close"));
		game.run(1);
		assertEquals("You", SaveData.getPlayerName());
		assertTrue(done[0]);
	}
}
