/*
 * Plays the kitchen close-ups of case 2. One test gathers the key, handle, tap and crock from
 * several close-ups to soak the crock in the sink; the other opens the fridge safe with the
 * magnetic card and a four-digit code. Items move between close-ups through take and use, and back
 * returns to the kitchen view between them. Each step checks both the close-up and the kitchen
 * view, which stay in step.
 */
package com.bradetor.criminal.basement;

import static com.bradetor.testing.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradetor.criminal.dialog.ScorePanel;
import com.bradetor.criminal.progress.ApartmentProgress;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KitchenScene2Test {
	@Test
	public void toolsFromAppleMicrowaveCupboardAndToasterWetTheCrock() {
		GameHarness game = launch(ApartmentProgress.EXPLORER_KITCHEN);
		openScene(game, new KitchenScene2());
		closeDialogs(game);
		take(game, game.findShown("knife"));
		Case2Game.enter(game, "tableTrigger");
		game.tap(game.find("tableScene", "apple"));
		take(game, game.find("appleOpen", "key"));
		game.back();
		game.tap("microwave oven");
		take(game, game.find("microwaveOpen", "handle"));
		Case2Game.enter(game, "cupboardTrigger");
		use(game, "handle");
		// After the handle is used, its trigger takes two taps before the open cupboard gives the
		// tap.
		game.tap(game.find("cupboardScene", "handleTrigger"), 2);
		take(game, game.find("cupboardScene", "cupboardOpen", "tap"));
		game.back();
		Case2Game.enter(game, "toasterTrigger");
		use(game, "key");
		game.tap(game.find("toasterScene", "glass"));
		take(game, game.find("toasterScene", "crock"));
		// Taking the crock in the toaster close-up also hides it in the kitchen view.
		assertFalse(game.find("kitchen", "crock").isVisible());
		game.back();

		Case2Game.enter(game, "sinkTrigger");
		use(game, "tap");
		game.tap(game.find("sinkScene", "tapTrigger"), 2);
		// With the tap fitted and turned, the sink shows water but no crock yet.
		assertTrue(game.find("sinkScene", "waterWithoutCrock").isVisible());
		use(game, "crock");
		game.tap(game.find("sinkScene", "bg"));
		assertTrue(game.find("sinkScene", "water").isVisible());
		assertFalse(game.find("sinkScene", "wetCrock").isVisible());
		// The wet crock appears only after the six seconds run here, in the close-up and in the
		// kitchen, and the tap trigger is hidden afterwards.
		game.run(6);
		assertTrue(game.find("sinkScene", "wetCrock").isVisible());
		assertTrue(game.find("kitchen", "crockInSinkWet").isVisible());
		assertFalse(game.find("sinkScene", "tapTrigger").isVisible());
	}

	@Test
	public void fridgeSafeTakesTheCardAndCode7963InEitherOrder() {
		GameHarness game = launch(ApartmentProgress.EXPLORER_KITCHEN);
		openScene(game, new KitchenScene2());
		closeDialogs(game);
		Case2Game.enter(game, "toasterTrigger");
		game.tap(game.find("toasterScene", "toasterCover"));
		take(game, game.find("toasterScene", "magCard"));
		game.back();
		Case2Game.enter(game, "refrigeratorTrigger");
		game.tap(game.find("refrigeratorScene", "refrigeratorDoor"));
		game.tap(game.find("refrigeratorScene", "lockerTrigger"));
		// a digit's trigger is renamed to the digit it shows: keep them
		Actor[] digits = new Actor[4];
		int[] code = {7, 9, 6, 2};
		// The digits get 7, 9, 6 and 2 taps, one short on the last, so the password light stays
		// off.
		for (int d = 0; d < 4; d++) game.tap(digits[d] = game.find("refrigeratorScene", "locker", "passwordTrigger_" + d), code[d]);
		assertFalse(game.find("refrigeratorScene", "passwordLight").isVisible());
		game.tap(game.find("refrigeratorScene", "locker", "magCardTrigger"));
		assertTrue(game.find("refrigeratorScene", "cardLight").isVisible());
		assertFalse(game.find("refrigeratorScene", "lockerOpen").isVisible());
		// With the card already in, the last digit reaches 3, giving 7963: the password light
		// comes on, and after three seconds the locker is open.
		game.tap(digits[3]);
		assertTrue(game.find("refrigeratorScene", "passwordLight").isVisible());
		game.run(3);
		game.tap(game.find("refrigeratorScene", "lockerOpen", "gun"));
		// Taking the gun moves the case to the bedroom stage, with three dialogs before the score
		// panel.
		assertEquals(ApartmentProgress.EXPLORER_BEDROOM.ordinal(), stage(ApartmentProgress.class));
		assertEquals(3, closeDialogs(game));
		assertTrue(GameHarness.shown(dialog(ScorePanel.class).findActor("tapToContinue")));
	}
}
