/*
 * Checks the rating prompt that DialogManager.showScore brings up over the score panel. A stored
 * showScoreCount of 1 makes the next panel the second one, which shows the prompt, marks the game
 * as rated and logs "Rate" once OK is tapped. A later score panel leaves the prompt hidden.
 */
package com.bradetor.criminal.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradetor.criminal.HomeScreenTest;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.scene.CrisisCase;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The rate prompt: asked once, over the second score panel. */
@RunWith(RobolectricTestRunner.class)
public class SaveDialogTest {

	@Test
	public void theSecondScoreAsksOnceForARating() {
		// Written before the home screen launches, so the game reads this count at start.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.example.criminal", 0).edit()
				.putInt("showScoreCount", 1).commit();
		GameHarness game = HomeScreenTest.home();
		DialogManager.showScore(1000, CrisisCase.class, 0);
		game.run(1);
		assertTrue(GameHarness.shown(DialogManager.rateDialog));
		assertTrue(SaveData.isRated());
		game.tap(DialogManager.rateDialog.findActor("okey"));
		game.run(0.5f);
		assertFalse(DialogManager.rateDialog.isVisible());
		// Only the newest Analytics entry is compared, so any earlier log lines do not matter.
		assertEquals("Rate", ShadowLog.getLogsForTag("Analytics").get(ShadowLog.getLogsForTag("Analytics").size() - 1).msg);

		// With the rated flag now set, a further score panel no longer brings up the prompt.
		DialogManager.showScore(1000, CrisisCase.class, 0);
		game.run(1);
		assertFalse(DialogManager.rateDialog.isVisible());
	}
}
