/*
 * Checks the tracing scenes of the first case: how the tool bar fills, selects and closes up, how
 * the notebook spends hints, and how pause and leave behave. Each test reaches a scene through the
 * shared CasePlay and Play steps on a fresh launch. The bar is read directly through
 * toolUtil.toolGroup, whose slots are Groups of a background Image followed by the tool.
 */
package com.bradetor.criminal.scene3;

import static com.bradetor.criminal.casescreen.CasePlay.*;
import static com.bradetor.testing.Play.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.HouseProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.scene.CrisisCase;
import com.bradetor.criminal.scene.HouseScene;
import com.bradetor.criminal.scene.YardScene;
import com.bradetor.testing.GameHarness;
import com.bradetor.util.MainGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tracing scenes of the first case: the tool bar, the notebook hints, pause and leave. */
@RunWith(RobolectricTestRunner.class)
public class TracingSceneTest {
	/**
	 * A new launch for every test instance, as in the other case tests.
	 */
	private final GameHarness game = GameHarness.launch();

	private Group slot(TracingScene scene, int i) {
		// In each slot, child 0 is the background Image and child 1 is the tool, if there is one.
		return (Group) scene.toolUtil.toolGroup.getChildren().get(i);
	}

	@Test
	public void toolsFillSlotsInTurnAndTheBarClosesUpAfterUse() {
		HouseScene house = takePieces(game);
		assertEquals("piece right", slot(house, 0).getChildren().get(1).getName());
		assertEquals("piece left", slot(house, 1).getChildren().get(1).getName());
		assertEquals("piece right", house.toolUtil.getCurrentItemName());
		// Tapping a tool in its slot makes it the current item.
		game.tap(slot(house, 1).getChildren().get(1));
		assertEquals("piece left", house.toolUtil.getCurrentItemName());
		// Selection shows as the slot's background Image taking the bar's selected drawable.
		assertSame(house.toolUtil.selectedDrawable, ((com.badlogic.gdx.scenes.scene2d.ui.Image) slot(house, 1).getChildren().get(0)).getDrawable());
		game.tap("box");
		game.run(1);
		// Using the selected left piece on the box empties slot 1 down to its background, while
		// the right piece stays in slot 0 and becomes current again.
		game.tap(((Group) game.find("boxView")).findActor("boxView"));
		game.run(1);
		assertEquals("piece right", slot(house, 0).getChildren().get(1).getName());
		assertEquals(1, slot(house, 1).getChildren().size);
		assertEquals("piece right", house.toolUtil.getCurrentItemName());
	}

	@Test
	public void anItemTheFullBarCannotTakeStaysInTheSceneToBeTakenLater() {
		open(game, HouseProgress.EXPLORER_HOUSE);
		HouseScene house = play(game, "Inside Out", "EXPLORE", HouseScene.class);
		closeDialogs(game);
		for (int i = 0; i < 6; i++) slot(house, i).addActor(new Actor()); // every slot holds something
		// With every slot full, the tap leaves the piece lying in the scene root.
		game.tap("piece right");
		game.run(1);
		assertNotNull(house.rootScene.findActor("piece right"));
		// Removing slot 0's tool child frees that slot, so the same tap now flies the piece into
		// it.
		slot(house, 0).getChildren().get(1).remove();
		game.tap("piece right");
		game.run(1);
		assertEquals("piece right", slot(house, 0).getChildren().get(1).getName());
	}

	@Test
	public void notebookSpendsOnlyForANewHintAndNoneLeftOpensTheBuyDialog() {
		open(game, HouseProgress.EXPLORER_YARD, "Countryside Cabin");
		YardScene yard = play(game, "Countryside Cabin", "EXPLORE", YardScene.class);
		closeDialogs(game);
		game.tap("notebook");
		// The count reads 2 after the first hint. A second tap while that hint is still current
		// spends nothing and shows the GOOD LUCK notice.
		assertEquals(2, SaveData.getNotebookCount());
		assertTrue(yard.hint.currentHint.isVisible());
		game.tap("notebook");
		assertEquals(2, SaveData.getNotebookCount());
		assertEquals("GOOD LUCK", text(DialogManager.notificationDialog.findActor("title")));
		closeDialogs(game);
		// Taking away the last two leaves none, so the notebook opens the buy dialog, checked here
		// through its section_3.
		SaveData.addNotebooks(-2);
		game.tap("notebook");
		assertNotNull(dialog("section_3"));
	}

	@Test
	public void pauseFreezesTheSceneAndReturnLeavesForTheCase() {
		open(game, HouseProgress.EXPLORER_HOUSE);
		play(game, "Inside Out", "EXPLORE", HouseScene.class);
		closeDialogs(game);
		game.tap("PauseButton");
		// 1.2 s lets the pause take hold before the render state is read.
		game.run(1.2f);
		assertEquals(MainGame.GameState.PAUSED, MainGame.getInstance().renderState);
		game.tap(dialog("okey"));
		assertEquals(MainGame.GameState.RUNNING, MainGame.getInstance().renderState);
		game.run(1);
		game.tap("ReturnButton");
		// Leaving asks for confirmation, and okey takes the game back to the CrisisCase screen.
		game.tap(dialog("okey"));
		game.waitForScreen(CrisisCase.class, 10);
	}
}
