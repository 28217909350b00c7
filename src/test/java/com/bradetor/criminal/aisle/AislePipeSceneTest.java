package com.bradetor.criminal.aisle;

import static com.bradetor.testing.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradetor.criminal.progress.FactoryProgress;
import com.bradetor.criminal.progress.SaveData;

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
		Case4Play play = new Case4Play(FactoryProgress.EXPLORER_AISLE);
		AislePipeScene scene = openScene(play.game, new AislePipeScene());
		closeDialogs(play.game);
		takeKeys(play, scene);
		take(play.game, play.game.find("axe"));
		play.game.tap("pipeTrigger");
		use(play.game, "axe");
		play.game.tap("cover");
		use(play.game, "key");
		for (int valve : new int[] {3, 4, 10, 12}) play.game.tap("trigger_" + valve);
		play.game.run(1.5f);
		assertTrue(scene.rootScene.findActor("doorOpen").isVisible());
		assertFalse(scene.pipeScene.isVisible());
		play.game.tap("doorOpen");
		closeDialogs(play.game);
		assertEquals(FactoryProgress.EXPLORER_FACTORY.ordinal(), Case4Play.stage());
		toCase(play.game, CaseMainScene.class);
		assertFalse(SaveData.isCaseFlagSet(3, "When the dawn comes"));
	}

	@Test
	public void aValveTakesOneKeyAndAWrongSetKeepsTheDoorShut() {
		Case4Play play = new Case4Play(FactoryProgress.EXPLORER_FACTORY);
		AislePipeScene scene = openScene(play.game, new AislePipeScene());
		takeKeys(play, scene);
		play.game.tap("pipeTrigger");
		Group valve = scene.pipeScene.findActor("trigger_3");
		play.game.tap(valve);
		play.game.tap(valve);
		assertEquals(2, valve.getChildren().size);
		assertEquals("key", scene.toolUtil.getCurrentItemName());
		// the fitted key comes off again and the valve opens
		play.game.tap(valve.getChildren().get(1));
		play.game.run(1);
		assertEquals(1, valve.getChildren().size);
		for (int v : new int[] {1, 2, 4, 10}) play.game.tap("trigger_" + v);
		play.game.run(1.5f);
		assertFalse(scene.rootScene.findActor("doorOpen").isVisible());
		assertTrue(scene.pipeScene.isVisible());
	}

	private static void takeKeys(Case4Play play, AislePipeScene scene) {
		List<Actor> keys = new ArrayList<>();
		for (Actor actor : scene.rootScene.getChildren())
			if ("key".equals(actor.getName())) keys.add(actor);
		assertEquals(4, keys.size());
		for (Actor key : keys) take(play.game, key);
	}
}
