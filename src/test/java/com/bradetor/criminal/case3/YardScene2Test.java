/*
 * Plays the yard scene from EXPLORER_YARD. The saw frees the stick, and the tools open the solid
 * ground and the washer. The dog's three-digit lock opens on 354 to give the letter, which moves
 * the stage to TALK_TO_SUSPECT.
 */
package com.bradetor.criminal.case3;

import static com.bradetor.criminal.case3.Case3Play.*;
import static com.bradetor.testing.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradetor.criminal.progress.MansionProgress;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YardScene2Test {
	@Test
	public void sawStickAndShovelOpenTheGroundAndTheLockTakesOnly354() {
		GameHarness game = launch(MansionProgress.EXPLORER_YARD, 2, 0, 0);
		YardScene2 yard = openScene(game, new YardScene2());
		assertTrue(closeDialogs(game) > 0);
		take(game, yard.rootScene.findActor("stick"));
		assertEquals("", yard.toolUtil.getCurrentItemName()); // the stick is stuck without the saw
		// In this order the saw is held before the stick is tried again, and each take makes that
		// tool the current item.
		for (String tool : new String[] {"saw", "stick", "shovel"}) {
			take(game, yard.rootScene.findActor(tool));
			assertEquals(tool, yard.toolUtil.getCurrentItemName());
		}
		game.tap(yard.rootScene.findActor("solidTrigger"));
		game.tap(yard.solidScene.findActor("solidTrigger"));
		assertTrue(yard.solidOpen.isVisible());
		game.back();
		game.tap(yard.rootScene.findActor("washerTrigger"));
		game.tap(yard.washerScene.findActor("trigger"));
		assertTrue(yard.washerOpen.isVisible());
		game.back();

		game.tap(yard.rootScene.findActor("dogTrigger"));
		game.tap(yard.dogScene.findActor("lockTrigger"));
		// each digit button counts its digit up by one; the buttons are renamed as they count
		Actor[] digit = {yard.lock.findActor("trigger_0"), yard.lock.findActor("trigger_1"), yard.lock.findActor("trigger_2")};
		// From zeros, 3, 5 and 3 taps give 353, one short in the last digit, so the lock stays
		// shown until the extra tap makes 354.
		int[] taps = {3, 5, 3};
		for (int i = 0; i < 3; i++) game.tap(digit[i], taps[i]);
		assertTrue(yard.lock.isVisible()); // 353
		game.tap(digit[2]);
		assertFalse(yard.lock.isVisible()); // 354
		game.tap(yard.dogOpen.findActor("letter"));
		assertEquals(MansionProgress.TALK_TO_SUSPECT.ordinal(), stage(MansionProgress.class));
		assertTrue(takeClueToScore(game));
	}
}
