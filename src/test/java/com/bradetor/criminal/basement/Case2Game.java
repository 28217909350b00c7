package com.bradetor.criminal.basement;

import com.bradetor.criminal.progress.ApartmentProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.testing.GameHarness;
import com.bradetor.testing.Play;
import com.bradetor.util.StageScreen;

/** Case 2 as a player reaches it: the menu, then the case screen or a scene opened the way the game opens it. */
final class Case2Game {
	/** Launches, lets the menu load, sets the story stage and opens the scene. */
	static GameHarness open(ApartmentProgress stage, StageScreen scene) {
		GameHarness game = Play.launch(stage);
		Play.openScene(game, scene);
		return game;
	}

	/** The same with the case screen, and case stars and coins won before (in the saved game). */
	static GameHarness openCase(ApartmentProgress stage, int stars, int coins) {
		GameHarness game = Play.launch(stage);
		for (int i = 0; i < stars; i++) SaveData.addCaseStar(1);
		SaveData.setCoins(coins);
		Play.openCase(game, 1);
		return game;
	}

	/** Taps a trigger that opens a close-up view, and waits for the zoom. */
	static void enter(GameHarness game, String trigger) {
		game.tap(trigger);
		game.run(0.5f);
	}

	/** A finger on the game view at stage point (x, y): MotionEvent.ACTION_DOWN, _MOVE or _UP. */
	static void touch(GameHarness game, int action, float x, float y) {
		game.touch(action, x, y);
		game.run(0.02f);
	}
}
