package com.bradetor.criminal.office;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.MenuScreen;
import com.bradetor.criminal.casescreen.MenuFactory;
import com.bradetor.criminal.evidence.InvestigationScene;
import com.bradetor.criminal.loading.CommonLoadingScreen;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.progress.SenatorProgress;
import com.bradetor.testing.GameHarness;
import com.bradetor.util.LabeledImage;
import com.bradetor.util.MainGame;
import com.bradetor.util.PausableStage;
import com.bradetor.util.StageScreen;

/** Case 5 played as a player does: the case screen opened the way the home screen opens it. */
final class Case5Play {
	final GameHarness game = GameHarness.launch();

	/** Launches, sets the story stage (and the tracing scenes played) and opens the case screen. */
	Case5Play(SenatorProgress step, Class<?>... played) {
		game.waitForScreen(MenuScreen.class, 10);
		if (step != SenatorProgress.BEFORE_START) SaveData.advanceProgress(step);
		for (Class<?> scene : played) {
			SaveData.setFlag(scene.getName());
			SaveData.clearCaseFlag(4, scene == MayorOfficeScene2.class ? "Mayor's Office" : "Seeking Justice");
		}
		MainGame.getInstance().a(new CommonLoadingScreen(MenuFactory.createMenu(4)));
		game.waitForScreen(CaseMenu.class, 15);
	}

	static void assertStage(SenatorProgress step) {
		assertEquals(step.ordinal(), SaveData.getEvidenceCountForClass(SenatorProgress.class));
	}

	/** Waits for a conversation and taps through it and the ones it chains to. */
	void talk() {
		float wait = 5;
		while (game.runUntil(() -> GameHarness.shown(game.find("conversation")), wait)) {
			game.tap("tapToContinue");
			wait = 1;
		}
	}

	/** The first visible actor of that name on the current screen. */
	Actor shown(String name) {
		for (PausableStage stage : ((StageScreen) game.screen()).getStages()) {
			Actor a = shown(stage.getRoot(), name);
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

	/** Scenes tab, the row, then its button with that word: the scene it opens. */
	<T> T launch(String row, String button, Class<T> scene) {
		game.run(1);
		game.tap("scenes");
		game.tap(row);
		game.run(0.5f);
		game.tap(button(game.find(row), button).image);
		T screen = game.waitForScreen(scene, 10);
		game.run(1); // the energy spent flashes over the scene
		return screen;
	}

	private static LabeledImage button(Actor a, String text) {
		if (a instanceof LabeledImage && a.isVisible() && ((LabeledImage) a).label.getText().toString().equals(text))
			return (LabeledImage) a;
		if (a instanceof Group)
			for (Actor c : ((Group) a).getChildren()) {
				LabeledImage b = button(c, text);
				if (b != null) return b;
			}
		return null;
	}

	/** Finds every listed item, panning to it when it lies off screen, and confirms new clues. */
	void investigate(InvestigationScene s) {
		game.run(3.5f);
		for (int n = 0; n < 60 && s.current < s.max; n++) {
			Actor e = null;
			for (Actor label : s.evidencesUI.getChildren()) {
				Actor a = s.evidences.findActor(((Label) label).getText().toString());
				if (a != null && a.getTouchable() == Touchable.enabled) e = a;
			}
			if (e == null) {
				game.run(0.3f);
				continue;
			}
			for (int i = 0; i < 3 && GameHarness.centre(e).x > 460; i++) game.dragFrom(440, 420, 40, 420);
			for (int i = 0; i < 3 && GameHarness.centre(e).x < 20; i++) game.dragFrom(40, 420, 440, 420);
			game.tap(e);
			if (shown("okey") != null) game.tap(shown("okey"));
		}
	}

	/** Waits for the score panel and taps on to the case screen. */
	void continueToCase() {
		game.runUntil(() -> shown("tapToContinue") != null, 10);
		game.run(2.5f); // the coins are credited before it takes taps
		game.tap(shown("tapToContinue"));
		game.waitForScreen(CaseMenu.class, 10);
	}
}
