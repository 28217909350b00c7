/*
 * Shows two score panels for the first case and checks the stars that are saved, and that one tap
 * on the second panel's continue button is handled exactly once. markRated keeps the rating prompt
 * from covering the panel. Handled taps are counted by their "MyLog" line through ShadowLog.
 */
package com.bradetor.criminal.dialog;

import static org.junit.Assert.assertEquals;

import com.bradetor.criminal.HomeScreenTest;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.scene.CrisisCase;
import com.bradetor.testing.GameHarness;
import com.bradetor.testing.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The score panel: the stars a round fills, and one tap to continue however often it showed. */
@RunWith(RobolectricTestRunner.class)
public class ScorePanelTest {

	@Test
	public void aRoundFillingTwoStarsSavesBothAndTheSecondPanelContinuesOnce() {
		GameHarness game = HomeScreenTest.home();
		SaveData.markRated();
		DialogManager.showScore(1000, CrisisCase.class, 0);
		game.run(3);
		// with the first 1000, 1100000 passes the first two thresholds (600000, then 400000)
		int stars = SaveData.getCaseStars(0);
		DialogManager.showScore(1100000, CrisisCase.class, 0);
		assertEquals(stars + 2, SaveData.getCaseStars(0));
		game.run(3);
		game.tap(Play.dialog(ScorePanel.class).findActor("tapToContinue"));
		// Each handled click writes one log line, so any count above 1 means the tap was handled
		// more than once.
		int taps = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyLog"))
			if (item.msg.equals("Score Panel: tap to continue clicked!")) taps++;
		assertEquals(1, taps);
	}
}
