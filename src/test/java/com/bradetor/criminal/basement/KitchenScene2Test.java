package com.bradetor.criminal.basement;

import static com.bradetor.criminal.basement.Case2Game.at;
import static com.bradetor.criminal.basement.Case2Game.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradetor.criminal.dialog.ScorePanel;
import com.bradetor.criminal.progress.ApartmentProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KitchenScene2Test {
	@Test
	public void toolsFromAppleMicrowaveCupboardAndToasterWetTheCrock() {
		GameHarness game = Case2Game.open(ApartmentProgress.EXPLORER_KITCHEN, new KitchenScene2());
		Case2Game.talk(game);
		Case2Game.pick(game, "knife");
		Case2Game.enter(game, "tableTrigger");
		game.tap(at(game, "tableScene", "apple"));
		Case2Game.pick(game, at(game, "appleOpen", "key"));
		game.back();
		game.tap("microwave oven");
		Case2Game.pick(game, at(game, "microwaveOpen", "handle"));
		Case2Game.enter(game, "cupboardTrigger");
		Case2Game.use(game, "handle");
		tap(game, at(game, "cupboardScene", "handleTrigger"), 2);
		Case2Game.pick(game, at(game, "cupboardScene", "cupboardOpen", "tap"));
		game.back();
		Case2Game.enter(game, "toasterTrigger");
		Case2Game.use(game, "key");
		game.tap(at(game, "toasterScene", "glass"));
		Case2Game.pick(game, at(game, "toasterScene", "crock"));
		assertFalse(at(game, "kitchen", "crock").isVisible());
		game.back();

		Case2Game.enter(game, "sinkTrigger");
		Case2Game.use(game, "tap");
		tap(game, at(game, "sinkScene", "tapTrigger"), 2);
		assertTrue(at(game, "sinkScene", "waterWithoutCrock").isVisible());
		Case2Game.use(game, "crock");
		game.tap(at(game, "sinkScene", "bg"));
		assertTrue(at(game, "sinkScene", "water").isVisible());
		assertFalse(at(game, "sinkScene", "wetCrock").isVisible());
		game.run(6);
		assertTrue(at(game, "sinkScene", "wetCrock").isVisible());
		assertTrue(at(game, "kitchen", "crockInSinkWet").isVisible());
		assertFalse(at(game, "sinkScene", "tapTrigger").isVisible());
	}

	@Test
	public void fridgeSafeTakesTheCardAndCode7963InEitherOrder() {
		GameHarness game = Case2Game.open(ApartmentProgress.EXPLORER_KITCHEN, new KitchenScene2());
		Case2Game.talk(game);
		Case2Game.enter(game, "toasterTrigger");
		game.tap(at(game, "toasterScene", "toasterCover"));
		Case2Game.pick(game, at(game, "toasterScene", "magCard"));
		game.back();
		Case2Game.enter(game, "refrigeratorTrigger");
		game.tap(at(game, "refrigeratorScene", "refrigeratorDoor"));
		game.tap(at(game, "refrigeratorScene", "lockerTrigger"));
		// a digit's trigger is renamed to the digit it shows: keep them
		Actor[] digits = new Actor[4];
		int[] code = {7, 9, 6, 2};
		for (int d = 0; d < 4; d++) tap(game, digits[d] = at(game, "refrigeratorScene", "locker", "passwordTrigger_" + d), code[d]);
		assertFalse(at(game, "refrigeratorScene", "passwordLight").isVisible());
		game.tap(at(game, "refrigeratorScene", "locker", "magCardTrigger"));
		assertTrue(at(game, "refrigeratorScene", "cardLight").isVisible());
		assertFalse(at(game, "refrigeratorScene", "lockerOpen").isVisible());
		game.tap(digits[3]);
		assertTrue(at(game, "refrigeratorScene", "passwordLight").isVisible());
		game.run(3);
		game.tap(at(game, "refrigeratorScene", "lockerOpen", "gun"));
		assertEquals(ApartmentProgress.EXPLORER_BEDROOM.ordinal(), SaveData.getEvidenceCountForClass(ApartmentProgress.class));
		assertEquals(3, Case2Game.talk(game));
		assertTrue(GameHarness.shown(Case2Game.in(ScorePanel.class, "tapToContinue")));
	}
}
