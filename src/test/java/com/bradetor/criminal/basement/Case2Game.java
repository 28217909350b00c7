package com.bradetor.criminal.basement;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.MenuScreen;
import com.bradetor.criminal.dialog.ActorDialog;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.evidence.InvestigationScene;
import com.bradetor.criminal.loading.CommonLoadingScreen;
import com.bradetor.criminal.loading.InvestigationLoadingScreen;
import com.bradetor.criminal.progress.ApartmentProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.scene3.TracingScene;
import com.bradetor.testing.GameHarness;
import com.bradetor.util.LabeledImage;
import com.bradetor.util.MainGame;
import com.bradetor.util.StageScreen;

/** Case 2 as a player reaches it: the menu, then a scene opened the way the case screen opens it. */
final class Case2Game {
	/** Launches, lets the menu load, sets the story stage and opens the screen (a case screen or a scene). */
	static GameHarness open(ApartmentProgress stage, StageScreen screen) {
		return open(stage, 0, 0, screen);
	}

	/** The same with case stars and coins won before (in the saved game). */
	static GameHarness open(ApartmentProgress stage, int stars, int coins, StageScreen screen) {
		GameHarness game = GameHarness.launch();
		game.waitForScreen(MenuScreen.class, 10);
		SaveData.advanceProgress(stage);
		for (int i = 0; i < stars; i++) SaveData.addCaseStar(1);
		SaveData.setCoins(coins);
		MainGame.getInstance().a(screen instanceof DangerousGameScreen ? new CommonLoadingScreen(screen)
				: new InvestigationLoadingScreen(screen));
		game.waitForScreen(screen.getClass(), 15);
		return game;
	}

	/** The actor at the end of a path of names, each looked up inside the one before. */
	@SuppressWarnings("unchecked")
	static <T extends Actor> T at(GameHarness game, String... path) {
		Actor actor = game.find(path[0]);
		for (int i = 1; i < path.length; i++) actor = ((Group) actor).findActor(path[i]);
		return (T) actor;
	}

	static Actor in(Class<?> dialog, String name) {
		for (Actor d : DialogManager.getInstance().getChildren())
			if (dialog.isInstance(d)) return ((Group) d).findActor(name);
		return null;
	}

	/** Reads every story line and closes every new-clue dialog that shows up; returns how many. */
	static int talk(GameHarness game) {
		int n = 0;
		for (game.run(1); n < 30; n++, game.run(0.3f)) {
			Actor line = in(ConversationDialog.class, "tapToContinue"), clue = in(ActorDialog.class, "okey");
			if (GameHarness.shown(line)) game.tap(line);
			else if (GameHarness.shown(clue)) game.tap(clue);
			else return n;
		}
		return n;
	}

	/** Taps a trigger that opens a close-up view, and waits for the zoom. */
	static void enter(GameHarness game, String trigger) {
		game.tap(trigger);
		game.run(0.5f);
	}

	/** Picks up a tool: it flies into the first free slot of the tool bar. */
	static void pick(GameHarness game, Object tool) {
		game.tap(tool instanceof String ? game.waitFor((String) tool, 5) : (Actor) tool);
		game.run(0.5f);
	}

	/** Selects a tool of the tool bar (after the bar has closed up behind a tool just used). */
	static void use(GameHarness game, String tool) {
		game.run(0.5f);
		game.tap(((TracingScene) game.screen()).toolUtil.toolGroup.findActor(tool));
	}

	/** A finger on the game view at stage point (x, y): MotionEvent.ACTION_DOWN, _MOVE or _UP. */
	static void touch(GameHarness game, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, GameHarness.HEIGHT - y, 0);
		((ViewGroup) game.activity.findViewById(android.R.id.content)).getChildAt(0).dispatchTouchEvent(event);
		event.recycle();
		game.run(0.02f);
	}

	/** Drags a finger around the stage point (cx, cy): down at radius r and angle a (degrees), out to radius
	 * r + 16 (a drag starts there), then by the given angle along that circle. */
	static void turn(GameHarness game, float cx, float cy, float r, float a, float by) {
		touch(game, MotionEvent.ACTION_DOWN, cx + r * MathUtils.cosDeg(a), cy + r * MathUtils.sinDeg(a));
		r += 16;
		int steps = 1 + (int) (Math.abs(by) / 5);
		for (int i = 0; i <= steps; i++) {
			float d = a + by * i / steps;
			touch(game, MotionEvent.ACTION_MOVE, cx + r * MathUtils.cosDeg(d), cy + r * MathUtils.sinDeg(d));
		}
		touch(game, MotionEvent.ACTION_UP, cx + r * MathUtils.cosDeg(a + by), cy + r * MathUtils.sinDeg(a + by));
	}

	/** Finds every listed evidence of an investigation scene, three names at a time (one just found is
	 * already gone from the scene while its name is still shown). */
	static void findEvidence(GameHarness game) {
		InvestigationScene scene = (InvestigationScene) game.screen();
		game.run(3.5f);
		for (int round = 0; round < 20 && scene.current < scene.max; round++) {
			for (Actor label : scene.evidencesUI.getChildren().toArray(Actor.class)) {
				Actor evidence = scene.evidences.findActor(((Label) label).getText().toString());
				if (evidence != null) game.tap(evidence);
			}
			talk(game);
		}
	}

	/** The button of a case row with the given word (REPLAY, EXPLORE, INVESTIGATE). */
	static LabeledImage button(Actor row, String word) {
		if (row instanceof LabeledImage && ((LabeledImage) row).label.getText().toString().equals(word)) return (LabeledImage) row;
		if (row instanceof Group)
			for (Actor child : ((Group) row).getChildren()) {
				LabeledImage b = button(child, word);
				if (b != null) return b;
			}
		return null;
	}

	static void tap(GameHarness game, Actor actor, int times) {
		for (int i = 0; i < times; i++) game.tap(actor);
	}
}
