/*
 * Shared setup for the fifth case's tests. It launches at a given SenatorProgress stage, marks
 * each listed scene class as played and clears the case's flag for the matching row, then opens
 * case index 4.
 */
package com.bradetor.criminal.office;

import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.progress.SenatorProgress;
import com.bradetor.testing.GameHarness;
import com.bradetor.testing.Play;

/** Case 5 played as a player does: the case screen opened the way the home screen opens it. */
final class Case5Play {
	/** Launches, sets the story stage (and the tracing scenes played) and opens the case screen. */
	static GameHarness open(SenatorProgress step, Class<?>... played) {
		GameHarness game = Play.launch(step);
		for (Class<?> scene : played) {
			SaveData.setFlag(scene.getName());
			// MayorOfficeScene2 maps to the "Mayor's Office" row; every other class maps to
			// "Seeking Justice".
			SaveData.clearCaseFlag(4, scene == MayorOfficeScene2.class ? "Mayor's Office" : "Seeking Justice");
		}
		Play.openCase(game, 4);
		return game;
	}
}
