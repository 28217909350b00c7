package com.bradetor.criminal.casescreen;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.MenuScreen;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.loading.CommonLoadingScreen;
import com.bradetor.criminal.progress.HouseProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.scene.CrisisCase;
import com.bradetor.testing.GameHarness;
import com.bradetor.util.MainGame;

import java.lang.reflect.Field;
import java.util.Map;

/** Test steps of the first case, taken as a player takes them. */
public final class CasePlay {
	/** Launches the game, sets the tutorial's stage, and opens its case screen as the home screen does. */
	public static CrisisCase open(GameHarness game, HouseProgress stage, String... unlockedRows) {
		game.waitForScreen(MenuScreen.class, 10);
		SaveData.advanceProgress(stage);
		for (String row : unlockedRows) SaveData.clearCaseFlag(0, row);
		MainGame.getInstance().a(new CommonLoadingScreen(MenuFactory.createMenu(0)));
		CrisisCase screen = game.waitForScreen(CrisisCase.class, 10);
		game.run(0.5f);
		return screen;
	}

	/** Focuses the row and taps its right button (EXPLORE / INVESTIGATE), then waits for the scene. */
	public static <T> T play(GameHarness game, String row, Class<T> scene) {
		game.tap("scenes");
		game.tap(game.find(row));
		tapIn(game, game.find(row), 325, 52);
		T screen = game.waitForScreen(scene, 10);
		game.run(0.5f);
		return screen;
	}

	public static void tapIn(GameHarness game, Actor actor, float x, float y) {
		Vector2 p = actor.localToStageCoordinates(new Vector2(x, y));
		game.tapAt(p.x, p.y);
	}

	/** The mission panel shown in the given slot of the tablet. */
	public static Group mission(GameHarness game, int slot) {
		for (int i = 0; i < 3; i++) {
			Group panel = game.find("itemPanel_" + i);
			if (panel.getX() < 240 && panel.getY() == 365 - 100 * slot) return panel;
		}
		return null;
	}

	public static String text(Actor label) {
		return ((Label) label).getText().toString();
	}

	/** The open conversation's text, or "" when none is open. */
	public static String line() {
		return DialogManager.conversationDialog.isVisible() ? text(DialogManager.conversationDialog.findActor("conversation")) : "";
	}

	/** The named actor of the topmost visible dialog that has it. */
	public static Actor dialog(String name) {
		Actor found = null;
		for (Actor d : DialogManager.getInstance().getChildren())
			if (d.isVisible() && ((Group) d).findActor(name) != null) found = ((Group) d).findActor(name);
		return found;
	}

	/** Reads every open conversation on and closes notices, clues and the name entry (not the score panel). */
	public static void closeDialogs(GameHarness game) {
		for (int i = 0; i < 30; i++) {
			Actor button = null;
			for (Actor d : DialogManager.getInstance().getChildren()) {
				Group g = (Group) d;
				if (!d.isVisible() || d.getClass().getSimpleName().equals("ScorePanel")) continue;
				Actor b = g.findActor(d == DialogManager.conversationDialog ? "tapToContinue" : "okey");
				if (b == null) b = g.findActor("close");
				if (b != null) button = b;
			}
			if (button == null) return;
			game.tap(button);
		}
	}

	/** Sets an exam's remaining time, as the exam clock would after that wait. */
	@SuppressWarnings("unchecked")
	public static void setCounter(String task, long millis) throws ReflectiveOperationException {
		Field f = Class.forName("com.bradetor.util.CounterStore").getDeclaredField("counters");
		f.setAccessible(true);
		Map<String, Long> counters = (Map<String, Long>) f.get(null);
		synchronized (counters) {
			counters.put(task, millis);
		}
	}
}
