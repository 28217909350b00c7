/*
 * Plays the third case as a player would: each test launches at a chosen MansionProgress stage and
 * opens case 2's chapter screen. It then drives the scenes and the suspect panel by taps.
 * Afterwards it checks the stage, the mission list and the saved stars and flags. Together the
 * tests cover the opening story and the living room, the four suspect talks, and the arrest.
 */
package com.bradetor.criminal.case3;

import static com.bradetor.criminal.case3.Case3Play.*;
import static com.bradetor.testing.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.progress.MansionProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaseThreeChapterTest {
	@Test
	public void theCaseOpensWithItsStoryAndTheLivingRoomLeadsToTheAutopsy() {
		GameHarness game = launch(MansionProgress.BEFORE_START, 2, 0, 0);
		CaseThreeChapter menu = openCase(game, 2);
		// The opening story must be closed before the stage reads INVESTIGATE_LIVING_ROOM; a count
		// of zero would mean no dialog was shown at all.
		assertTrue(closeDialogs(game) > 0);
		assertEquals(MansionProgress.INVESTIGATE_LIVING_ROOM.ordinal(), stage(MansionProgress.class));
		assertEquals(1, menu.missionList.size());
		// The Swimming Pool row's case flag is still set at this stage; CasePlay clears such flags
		// for the rows it wants unlocked.
		assertTrue(SaveData.isCaseFlagSet(2, "Swimming Pool"));

		LivingRoomScene room = play(game, "Missing Witness", "INVESTIGATE", LivingRoomScene.class);
		assertEquals("corpse", room.names.get(4));
		assertTrue(closeDialogs(game) > 0);
		investigate(game, room);
		// Finding every object brings the counter up to its max, and that is what moves the stage
		// on to AUTOPSY.
		assertEquals(room.max, room.current);
		assertEquals(MansionProgress.AUTOPSY.ordinal(), stage(MansionProgress.class));

		toCase(game, CaseThreeChapter.class);
	}

	@Test
	public void talkingToAllFourSuspectsOpensTheGarage() {
		GameHarness game = launch(MansionProgress.TALK_TO_SUSPECT, 2, 4, 0);
		CaseThreeChapter menu = openCase(game, 2);
		assertEquals(3, menu.missionList.size()); // at most three talk missions
		game.tap("suspects");
		Group panel = game.find("suspectGroup");
		String[] names = {"James White", "Molly Smith", "Matt Hernandez", "Reed Foster"};
		// The portraits sit 80 px apart from x 123, so the four taps land at 123, 203, 283 and
		// 363. The stage must hold at TALK_TO_SUSPECT until the last talk, and each talk is
		// expected to leave one star fewer: 3 after the first, 0 after the fourth.
		for (int i = 0; i < 4; i++) {
			assertEquals(MansionProgress.TALK_TO_SUSPECT.ordinal(), stage(MansionProgress.class));
			game.tapIn(panel, 123 + i * 80, 286);
			assertEquals(names[i], ((Label) panel.findActor("name")).getText().toString());
			game.tap(panel.findActor("button"));
			assertTrue(closeDialogs(game) > 0);
			// The half-second run lets the talk's effect reach the saved star count before it is
			// read.
			game.run(0.5f);
			assertEquals(3 - i, SaveData.getCaseStars(2));
		}
		// Only after the fourth talk does the stage move to EXPLORER_GARAGE, and the Garage Puzzle
		// flag is clear by then.
		assertEquals(MansionProgress.EXPLORER_GARAGE.ordinal(), stage(MansionProgress.class));
		assertFalse(SaveData.isCaseFlagSet(2, "Garage Puzzle"));
		assertTrue(game.runUntil(() -> dialog("tapToContinue") != null, 2));
	}

	@Test
	public void aWrongSuspectOnlyTalksAndArrestingTheKillerUnlocksCaseFour() {
		GameHarness game = launch(MansionProgress.ARREST_KILLER, 2, 1, 0);
		openCase(game, 2);
		game.tap("suspects");
		Group panel = game.find("suspectGroup");
		game.tapIn(panel, 123, 286); // James White
		Label text = panel.findActor("text");
		assertEquals("ARREST", text.getText().toString());
		game.tap(panel.findActor("button"));
		assertTrue(closeDialogs(game) > 0);
		// Talking to a wrong suspect leaves the stage unchanged and the single star unspent, even
		// though the button reads ARREST.
		assertEquals(MansionProgress.ARREST_KILLER.ordinal(), stage(MansionProgress.class));
		assertEquals(1, SaveData.getCaseStars(2));

		game.tapIn(panel, 283, 286); // Matt Hernandez
		game.tap(panel.findActor("button"));
		// One second lets the arrest finish. It spends the last star, sets the stage to DONE,
		// unlocks case 3 and stores 3 under that suspect's name for the chapter class.
		game.run(1);
		assertEquals(MansionProgress.DONE.ordinal(), stage(MansionProgress.class));
		assertEquals(0, SaveData.getCaseStars(2));
		assertFalse(SaveData.isCaseLocked(3));
		assertEquals(3, SaveData.getCompoundInt(CaseThreeChapter.class.getName(), "Matt Hernandez"));
		assertTrue(closeDialogs(game) > 0);
	}
}
