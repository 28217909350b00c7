/*
 * Plays two bedroom puzzles of case 2 through the test harness: a handle sequence that opens the
 * drawer with the paper, and a safe behind the portrait whose triangles and digits give the
 * documents. Each test launches at the bedroom stage, opens BedroomScreen and clears the opening
 * dialogs. It then taps through Case2Game and the shared Play steps, checking visibility, the tool
 * group and the saved stage.
 */
package com.bradetor.criminal.basement;

import static com.bradetor.testing.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradetor.criminal.dialog.ScorePanel;
import com.bradetor.criminal.progress.ApartmentProgress;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BedroomScreenTest {
	@Test
	public void drawerHandles1232OpenTheDrawerWithThePaper() {
		GameHarness game = launch(ApartmentProgress.EXPLORER_BEDROOM);
		openScene(game, new BedroomScreen());
		closeDialogs(game);
		Case2Game.enter(game, "handlesPassword");
		// each handle is renamed to the number it shows (1 to 3): reach them by order
		Group handles = game.find("handlesPasswordScene");
		game.tap(handles.getChildren().get(3));
		game.tap(handles.getChildren().get(1));
		game.tap(handles.getChildren().get(2));
		// After taps on children 3, 1 and 2 the drawer must still be hidden; only the fourth tap,
		// on child 2 again, opens it.
		assertFalse(game.find("drawerGroup").isVisible());
		game.tap(handles.getChildren().get(2));
		assertTrue(game.find("bedroom", "chouti").isVisible());
		take(game, game.find("drawerGroup", "paper"));
		// The taken paper must land in the screen's tool group, not merely leave the drawer.
		assertTrue(((BedroomScreen) game.screen()).toolUtil.toolGroup.findActor("paper") != null);
	}

	@Test
	public void crowbarUncoversTheSafeAndTriangles0132WithDigits692GiveTheDocuments() {
		GameHarness game = launch(ApartmentProgress.EXPLORER_BEDROOM);
		openScene(game, new BedroomScreen());
		assertEquals(1, closeDialogs(game));
		take(game, game.findShown("crowbar"));
		game.tap("portrait");
		// Half a second lets the crowbar's removal of the portrait finish, after which find
		// returns null for it.
		game.run(0.5f);
		assertNull(game.find("portrait"));
		Case2Game.enter(game, "secureBox");
		// children: unlocked, correctPassword, the triangles Image_0..3, the digits, then the digits' tap areas
		Group safe = game.find("secureBoxScene");
		com.badlogic.gdx.utils.Array<Actor> parts = safe.getChildren();
		int[] taps = {0, 1, 3, 2, 6, 9, 2};
		// Traced: i 0 to 3 taps the triangles at children 2 to 5 with 0, 1, 3 and 2 taps; i 4 to 6
		// taps the digit tap areas at children 9, 10 and 11 with 6, 9 and 2 - 1 = 1 taps, holding
		// the last one back.
		for (int i = 0; i < 7; i++) game.tap(parts.get(i < 4 ? 2 + i : 5 + i), taps[i] - (i == 6 ? 1 : 0));
		assertFalse(parts.get(0).isVisible());
		// The held-back tap brings the last digit to 2; until then the unlocked child stays
		// hidden, which checks that the safe opens only on the full code.
		game.tap(parts.get(11));
		game.run(3);
		game.tap(game.find("secureBoxScene", "documents"));
		// Taking the documents moves the case to the living room stage and brings three dialogs
		// before the score panel.
		assertEquals(ApartmentProgress.EXPLORER_LIVING_ROOM.ordinal(), stage(ApartmentProgress.class));
		assertEquals(3, closeDialogs(game));
		assertTrue(GameHarness.shown(dialog(ScorePanel.class).findActor("tapToContinue")));
	}
}
