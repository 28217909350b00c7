package com.bradetor.criminal.aisle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradetor.criminal.evidence.InvestigationScene;
import com.bradetor.criminal.progress.FactoryProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.LabeledImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Case 4's hidden-evidence scenes, each played until all its listed evidence is found. */
@RunWith(RobolectricTestRunner.class)
public class InvestigationScenesTest {

	@Test
	public void abandonedFactoryRowHidesTheKeysAmongTheEvidenceAndLeadsToTheHospital() {
		Case4Play play = new Case4Play(FactoryProgress.INVESTIGATE_ABANDON_FACTORY);
		play.openCase();
		play.game.run(2);
		play.game.tap("scenes");
		play.game.tap("Abandoned Factory");
		play.game.tap(button(play.game.find("Abandoned Factory"), "INVESTIGATE").image);
		AbandonFactoryScene scene = play.game.waitForScreen(AbandonFactoryScene.class, 20);
		assertEquals(80, SaveData.getEnergy());
		assertEquals("keys", scene.names.get(4));
		assertEquals(15, scene.max);
		play.findAll(scene);
		play.toCase();
		assertEquals(FactoryProgress.EXPLORE_HOSPITAL.ordinal(), Case4Play.stage());
		assertFalse(SaveData.isCaseFlagSet(3, "Strange Hospital"));
	}

	@Test
	public void keysAreNoEvidenceOnceTheirStageIsPast() {
		Case4Play play = new Case4Play(FactoryProgress.EXPLORE_HOSPITAL);
		AbandonFactoryScene scene = play.open(new AbandonFactoryScene());
		assertFalse(scene.names.contains("keys", false));
		assertNull(scene.evidences.findActor("keys"));
	}

	@Test
	public void hospitalScene() {
		playThrough(new HospitalScene());
	}

	@Test
	public void aisleScene() {
		playThrough(new AisleScene());
	}

	@Test
	public void factoryScene() {
		playThrough(new FactoryScene());
	}

	private static void playThrough(InvestigationScene scene) {
		Case4Play play = new Case4Play(FactoryProgress.ARREST_KILLER);
		play.open(scene);
		assertEquals(15, scene.max);
		play.findAll(scene);
		assertEquals(scene.max, scene.current);
		play.toCase();
	}

	static LabeledImage button(Actor actor, String text) {
		if (actor instanceof LabeledImage && actor.isVisible()
				&& ((LabeledImage) actor).label.getText().toString().equals(text)) return (LabeledImage) actor;
		if (actor instanceof Group)
			for (Actor child : ((Group) actor).getChildren()) {
				LabeledImage found = button(child, text);
				if (found != null) return found;
			}
		return null;
	}
}
