/*
 * Runs case 4's hidden-object scenes with the shared investigate step. It checks each scene's
 * listed names, the number of items to find (max) and the number found (current). The abandoned
 * factory is entered from the case screen, which costs energy. The other scenes are opened
 * directly at the ARREST_KILLER stage through playThrough.
 */
package com.bradetor.criminal.aisle;

import static com.bradetor.testing.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.bradetor.criminal.evidence.InvestigationScene;
import com.bradetor.criminal.progress.FactoryProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.testing.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Case 4's hidden-evidence scenes, each played until all its listed evidence is found. */
@RunWith(RobolectricTestRunner.class)
public class InvestigationScenesTest {

	@Test
	public void abandonedFactoryRowHidesTheKeysAmongTheEvidenceAndLeadsToTheHospital() {
		GameHarness game = launch(FactoryProgress.INVESTIGATE_ABANDON_FACTORY);
		openCase(game, 3);
		AbandonFactoryScene scene = play(game, "Abandoned Factory", "INVESTIGATE", AbandonFactoryScene.class);
		// Entering the scene from the case screen leaves 80 energy.
		assertEquals(80, SaveData.getEnergy());
		// At INVESTIGATE_ABANDON_FACTORY the keys are the fifth listed name, and the scene still
		// asks for 15 finds.
		assertEquals("keys", scene.names.get(4));
		assertEquals(15, scene.max);
		investigate(game, scene);
		toCase(game, CaseMainScene.class);
		assertEquals(FactoryProgress.EXPLORE_HOSPITAL.ordinal(), stage(FactoryProgress.class));
		assertFalse(SaveData.isCaseFlagSet(3, "Strange Hospital"));
	}

	@Test
	public void keysAreNoEvidenceOnceTheirStageIsPast() {
		GameHarness game = launch(FactoryProgress.EXPLORE_HOSPITAL);
		AbandonFactoryScene scene = openScene(game, new AbandonFactoryScene());
		// At EXPLORE_HOSPITAL the keys are gone both from the names, compared by equals rather
		// than identity, and from the evidence group.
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
		GameHarness game = launch(FactoryProgress.ARREST_KILLER);
		openScene(game, scene);
		assertEquals(15, scene.max);
		investigate(game, scene);
		// After investigate, every listed item is found, so current reaches max.
		assertEquals(scene.max, scene.current);
		toCase(game, CaseMainScene.class);
	}
}
