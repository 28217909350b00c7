/*
 * Plays the corridor's valve puzzle through the shared Play steps. The four keys lying in the
 * scene are taken, the pipe panel is opened, and chosen valves are turned. One test opens valves
 * 3, 4, 10 and 12, reaches the open door and moves the case to the factory stage. The other shows
 * that a valve holds a single key, that a fitted key can be taken back, and that a wrong set of
 * valves keeps the door shut.
 */
package com.bradetor.criminal.aisle;

import static com.bradetor.testing.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradetor.criminal.progress.FactoryProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J69, the corridor: valve keys route the water until only the door's outlet runs. */
@RunWith(RobolectricTestRunner.class)
public class AislePipeSceneTest {

	@Test
	public void valves3_4_10_12OpenTheDoor() {
		// Starting at EXPLORER_AISLE is the stage from which going through the door moves progress
		// on to EXPLORER_FACTORY.
		GameHarness game = launch(FactoryProgress.EXPLORER_AISLE);
		AislePipeScene scene = openScene(game, new AislePipeScene());
		closeDialogs(game);
		takeKeys(game, scene);
		take(game, game.find("axe"));
		// The panel is opened, the axe used on it, then the cover tapped and a key used; this
		// order comes before any valve tap.
		game.tap("pipeTrigger");
		use(game, "axe");
		game.tap("cover");
		use(game, "key");
		for (int valve : new int[] {3, 4, 10, 12}) game.tap("trigger_" + valve);
		// 1.5 seconds gives the scene time to settle before the door and the panel are checked.
		game.run(1.5f);
		assertTrue(scene.rootScene.findActor("doorOpen").isVisible());
		assertFalse(scene.pipeScene.isVisible());
		game.tap("doorOpen");
		closeDialogs(game);
		assertEquals(FactoryProgress.EXPLORER_FACTORY.ordinal(), stage(FactoryProgress.class));
		toCase(game, CaseMainScene.class);
		assertFalse(SaveData.isCaseFlagSet(3, "When the dawn comes"));
	}

	@Test
	public void aValveTakesOneKeyAndAWrongSetKeepsTheDoorShut() {
		GameHarness game = launch(FactoryProgress.EXPLORER_FACTORY);
		AislePipeScene scene = openScene(game, new AislePipeScene());
		takeKeys(game, scene);
		game.tap("pipeTrigger");
		Group valve = scene.pipeScene.findActor("trigger_3");
		game.tap(valve);
		game.tap(valve);
		// A second tap on the same valve still leaves it with two children and a key still
		// selected, so the valve took no second key.
		assertEquals(2, valve.getChildren().size);
		assertEquals("key", scene.toolUtil.getCurrentItemName());
		// the fitted key comes off again and the valve opens
		game.tap(valve.getChildren().get(1));
		game.run(1);
		assertEquals(1, valve.getChildren().size);
		for (int v : new int[] {1, 2, 4, 10}) game.tap("trigger_" + v);
		game.run(1.5f);
		assertFalse(scene.rootScene.findActor("doorOpen").isVisible());
		assertTrue(scene.pipeScene.isVisible());
	}

	/**
	 * Keys are found by name among the root scene's direct children; exactly four must be present,
	 * and all are taken before the valves are used.
	 */
	private static void takeKeys(GameHarness game, AislePipeScene scene) {
		List<Actor> keys = new ArrayList<>();
		for (Actor actor : scene.rootScene.getChildren())
			if ("key".equals(actor.getName())) keys.add(actor);
		assertEquals(4, keys.size());
		for (Actor key : keys) take(game, key);
	}
}
