package com.bradetor.criminal.aisle;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.MenuScreen;
import com.bradetor.criminal.casescreen.MenuFactory;
import com.bradetor.criminal.evidence.InvestigationScene;
import com.bradetor.criminal.loading.CommonLoadingScreen;
import com.bradetor.criminal.loading.InvestigationLoadingScreen;
import com.bradetor.criminal.progress.FactoryProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.scene3.TracingScene;
import com.bradetor.testing.GameHarness;
import com.bradetor.util.MainGame;
import com.bradetor.util.PausableStage;
import com.bradetor.util.StageScreen;

import java.util.function.BooleanSupplier;

/** A player's moves in case 4, on top of the shared harness. */
final class Case4Play {
	final GameHarness game;

	/** Launches the game to the menu with case 4 at the given story stage. */
	Case4Play(FactoryProgress stage) {
		game = GameHarness.launch();
		game.waitForScreen(MenuScreen.class, 20);
		SaveData.advanceProgress(stage);
	}

	static int stage() {
		return SaveData.getEvidenceCountForClass(FactoryProgress.class);
	}

	/** Opens case 4's screen the way the home screen does. */
	CaseMainScene openCase() {
		MainGame.getInstance().a(new CommonLoadingScreen(MenuFactory.createMenu(3)));
		return game.waitForScreen(CaseMainScene.class, 20);
	}

	/** Opens a scene the way a case row's button does. */
	<T extends StageScreen> T open(T scene) {
		MainGame.getInstance().a(new InvestigationLoadingScreen(scene));
		return game.waitForScreen((Class<T>) scene.getClass(), 20);
	}

	/** The named actor that is visible up to the stage, topmost stage first. */
	Actor shown(String name) {
		Object screen = game.screen();
		if (!(screen instanceof StageScreen)) return null;
		PausableStage[] stages = ((StageScreen) screen).getStages().toArray(PausableStage.class);
		for (int i = stages.length - 1; i >= 0; i--) {
			Actor a = shown(stages[i].getRoot(), name);
			if (a != null) return a;
		}
		return null;
	}

	private static Actor shown(Actor a, String name) {
		if (!a.isVisible()) return null;
		if (name.equals(a.getName())) return a;
		if (a instanceof Group)
			for (Actor c : ((Group) a).getChildren()) {
				Actor f = shown(c, name);
				if (f != null) return f;
			}
		return null;
	}

	/** Taps through the conversation (and a new clue) until no dialog waits for a tap. */
	void talk() {
		for (int i = 0; i < 12; i++) {
			game.run(0.6f);
			Actor next = shown("tapToContinue");
			if (next == null) next = shown("okey");
			if (next == null) return;
			game.tap(next);
		}
	}

	/** Selects the named tool in the tool box. */
	void select(TracingScene scene, String tool) {
		for (Actor slot : scene.toolUtil.toolGroup.getChildren()) {
			Group g = (Group) slot;
			if (g.getChildren().size > 1 && tool.equals(g.getChildren().get(1).getName())) {
				game.tap(g.getChildren().get(1));
				return;
			}
		}
		throw new AssertionError("no tool " + tool);
	}

	/** Takes a tool lying in the scene into the tool box. */
	void take(Actor tool) {
		game.tap(tool);
		game.run(1);
	}

	void touch(int action, float x, float y) {
		game.touch(action, x, y);
	}

	/** Turns the actor about its centre: out from near the centre, then along an arc of the given degrees. */
	void turn(Actor actor, float fromDegrees, float degrees) {
		Vector2 c = GameHarness.centre(actor);
		touch(MotionEvent.ACTION_DOWN, point(c, 10, fromDegrees).x, point(c, 10, fromDegrees).y);
		game.run(0.05f);
		int steps = (int) Math.ceil(Math.abs(degrees) / 5);
		for (int i = 0; i <= steps; i++) {
			Vector2 p = point(c, 45, fromDegrees + degrees * i / steps);
			touch(MotionEvent.ACTION_MOVE, p.x, p.y);
			game.run(0.02f);
		}
		Vector2 p = point(c, 45, fromDegrees + degrees);
		touch(MotionEvent.ACTION_UP, p.x, p.y);
		game.run(0.3f);
	}

	static Vector2 point(Vector2 c, float r, float degrees) {
		double a = Math.toRadians(degrees);
		return new Vector2(c.x + r * (float) Math.cos(a), c.y + r * (float) Math.sin(a));
	}

	/** Holds a finger on the actor until the condition holds. */
	void holdUntil(Actor actor, BooleanSupplier condition) {
		Vector2 c = GameHarness.centre(actor);
		touch(MotionEvent.ACTION_DOWN, c.x, c.y);
		assertTrue(game.runUntil(condition, 10));
		touch(MotionEvent.ACTION_UP, c.x, c.y);
		game.run(0.05f);
	}

	/** Finds every listed evidence of an investigation scene, panning the room as needed. */
	void findAll(InvestigationScene scene) {
		game.run(3.5f); // the opening seal
		for (int n = 0; n < 60 && scene.current < scene.max; n++) {
			Actor item = null;
			for (Actor label : scene.evidencesUI.getChildren()) {
				String name = ((Label) label).getText().toString();
				if (!name.isEmpty() && scene.evidences.findActor(name) != null) item = scene.evidences.findActor(name);
			}
			if (item == null) {
				game.run(0.5f);
				continue;
			}
			float x = GameHarness.centre(item).x;
			if (x > 460) {
				game.dragFrom(470, 400, 10, 400);
				game.dragFrom(470, 400, 10, 400);
			} else if (x < 20) {
				game.dragFrom(10, 400, 470, 400);
				game.dragFrom(10, 400, 470, 400);
			}
			game.tap(item);
			talk();
		}
	}

	/** Waits for the score panel and taps it, back to the case screen. */
	CaseMainScene toCase() {
		for (int i = 0; i < 40 && !(game.screen() instanceof CaseMainScene); i++) {
			Actor next = shown("tapToContinue");
			if (next == null) next = shown("okey");
			if (next != null) game.tap(next);
			else game.run(0.5f);
		}
		return game.waitForScreen(CaseMainScene.class, 20);
	}
}
