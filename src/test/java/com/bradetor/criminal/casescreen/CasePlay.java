/*
 * Shared steps for the first case's tests. open sets the HouseProgress stage, clears the case
 * flags of the rows to unlock and opens case 0. takePieces builds on it to reach the house, and
 * mission finds a tablet panel by where it sits.
 */
package com.bradetor.criminal.casescreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradetor.criminal.progress.HouseProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.scene.CrisisCase;
import com.bradetor.criminal.scene.HouseScene;
import com.bradetor.testing.GameHarness;
import com.bradetor.testing.Play;

/** Test steps of the first case, taken as a player takes them. */
public final class CasePlay {
	/** Lets the menu load, sets the tutorial's stage, and opens its case screen as the home screen does. */
	public static CrisisCase open(GameHarness game, HouseProgress stage, String... unlockedRows) {
		Play.atStage(game, stage);
		// Each named row's flag is cleared before the case opens, so the screen is built with
		// those rows unlocked.
		for (String row : unlockedRows) SaveData.clearCaseFlag(0, row);
		return Play.openCase(game, 0);
	}

	/** Opens the house and takes both pieces of the box, the left one from under the chair. */
	public static HouseScene takePieces(GameHarness game) {
		open(game, HouseProgress.EXPLORER_HOUSE);
		HouseScene house = Play.play(game, "Inside Out", "EXPLORE", HouseScene.class);
		Play.closeDialogs(game);
		game.tap("piece right");
		game.tap("chair");
		// The chair needs half a second to move off the left piece before that piece can be
		// tapped.
		game.run(0.5f);
		game.tap("piece left");
		game.run(1);
		return house;
	}

	/** The mission panel shown in the given slot of the tablet. */
	public static Group mission(GameHarness game, int slot) {
		for (int i = 0; i < 3; i++) {
			Group panel = game.find("itemPanel_" + i);
			// Slots are 100 px apart from y 365: slot 0 at 365, slot 1 at 265, slot 2 at 165. A
			// panel at x 240 or beyond is skipped even at the right height, and null means no
			// panel sits in the slot.
			if (panel.getX() < 240 && panel.getY() == 365 - 100 * slot) return panel;
		}
		return null;
	}
}
