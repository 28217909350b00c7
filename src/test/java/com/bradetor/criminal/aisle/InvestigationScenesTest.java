package com.bradetor.criminal.aisle;

import static com.bradetor.testing.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bradetor.criminal.evidence.InvestigationScene;
import com.bradetor.criminal.progress.FactoryProgress;
import com.bradetor.criminal.progress.SaveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Case 4's hidden-evidence scenes, each played until all its listed evidence is found. */
@RunWith(RobolectricTestRunner.class)
public class InvestigationScenesTest {

	@Test
	public void abandonedFactoryRowHidesTheKeysAmongTheEvidenceAndLeadsToTheHospital() {
		Case4Play play = new Case4Play(FactoryProgress.INVESTIGATE_ABANDON_FACTORY);
		openCase(play.game, 3);
		AbandonFactoryScene scene = play(play.game, "Abandoned Factory", "INVESTIGATE", AbandonFactoryScene.class);
		assertEquals(80, SaveData.getEnergy());
		assertEquals("keys", scene.names.get(4));
		assertEquals(15, scene.max);
		investigate(play.game, scene);
		toCase(play.game, CaseMainScene.class);
		assertEquals(FactoryProgress.EXPLORE_HOSPITAL.ordinal(), Case4Play.stage());
		assertFalse(SaveData.isCaseFlagSet(3, "Strange Hospital"));
	}

	@Test
	public void keysAreNoEvidenceOnceTheirStageIsPast() {
		Case4Play play = new Case4Play(FactoryProgress.EXPLORE_HOSPITAL);
		AbandonFactoryScene scene = openScene(play.game, new AbandonFactoryScene());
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
		openScene(play.game, scene);
		assertEquals(15, scene.max);
		investigate(play.game, scene);
		assertEquals(scene.max, scene.current);
		toCase(play.game, CaseMainScene.class);
	}
}
