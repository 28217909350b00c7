/*
 * Holds the player's steps shared by the case tests: launching at a story stage, opening case
 * screens and scenes, and reading and closing dialogs. It also covers finding evidence, using
 * tools and running out exam counters. Story state is set and read through SaveData, and screens
 * are switched through MainGame and then waited for through GameHarness. Dialog handling finds the
 * button the topmost open dialog waits on and taps it repeatedly, always with an upper bound on
 * the number of taps.
 */
package com.bradetor.testing;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.MenuScreen;
import com.bradetor.criminal.casescreen.CaseScreen;
import com.bradetor.criminal.casescreen.MenuFactory;
import com.bradetor.criminal.dialog.ActorDialog;
import com.bradetor.criminal.dialog.BaseDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.dialog.ScorePanel;
import com.bradetor.criminal.evidence.InvestigationScene;
import com.bradetor.criminal.loading.CommonLoadingScreen;
import com.bradetor.criminal.loading.InvestigationLoadingScreen;
import com.bradetor.criminal.progress.ProgressStep;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.scene3.TracingScene;
import com.bradetor.util.CounterStore;
import com.bradetor.util.LabeledImage;
import com.bradetor.util.MainGame;
import com.bradetor.util.StageScreen;

import java.lang.reflect.Field;
import java.util.Map;

/** A player's steps shared by the cases: case screens, scenes, dialogs, evidence and tools. */
public final class Play {
	private Play() {
	}

	/** Launches the game to the menu with a case at the given story stage. */
	public static GameHarness launch(ProgressStep stage) {
		// The menu must be showing before the stage is set.
		return atStage(GameHarness.launch(), stage);
	}

	/** The same, with the case's stars and the coins won before (in the saved game). */
	public static GameHarness launch(ProgressStep stage, int caseIndex, int stars, int coins) {
		GameHarness game = launch(stage);
		// Stars are added one call at a time, while coins are set outright rather than added.
		for (int i = 0; i < stars; i++) SaveData.addCaseStar(caseIndex);
		SaveData.setCoins(coins);
		return game;
	}

	/** The story stage that the case of this progress has reached. */
	public static int stage(Class<? extends ProgressStep> progress) {
		// The stage is stored as the evidence count of the progress class, which the tests compare
		// with enum ordinals.
		return SaveData.getEvidenceCountForClass(progress);
	}

	/** Lets the menu load, then sets the story stage. */
	public static GameHarness atStage(GameHarness game, ProgressStep stage) {
		game.waitForScreen(MenuScreen.class, 20);
		SaveData.advanceProgress(stage);
		return game;
	}

	/** Opens the case screen of that index the way the home screen does, and lets its intro run. */
	@SuppressWarnings("unchecked")
	public static <T extends CaseScreen> T openCase(GameHarness game, int index) {
		// Hands a loading screen to MainGame as the home screen does; waitForScreen then waits
		// past it until a CaseScreen is current.
		MainGame.getInstance().a(new CommonLoadingScreen(MenuFactory.createMenu(index)));
		T screen = (T) game.waitForScreen(CaseScreen.class, 20);
		// 2.5 s lets the case screen's intro finish before the caller taps.
		game.run(2.5f);
		return screen;
	}

	/** Opens a scene the way a case row's button does. */
	@SuppressWarnings("unchecked")
	public static <T extends StageScreen> T openScene(GameHarness game, T scene) {
		MainGame.getInstance().a(new InvestigationLoadingScreen(scene));
		// The wait is for the scene's exact runtime class.
		T screen = game.waitForScreen((Class<T>) scene.getClass(), 20);
		game.run(1);
		return screen;
	}

	/** Scenes tab, the row, then its button with that word (EXPLORE, INVESTIGATE, REPLAY): the scene it opens. */
	public static <T> T play(GameHarness game, String row, String word, Class<T> scene) {
		game.tap("scenes");
		game.tap(row);
		game.run(0.5f);
		// The row is searched again after it opens, and it is the button's image that is tapped,
		// not its label.
		game.tap(button(game.find(row), word).image);
		T screen = game.waitForScreen(scene, 20);
		game.run(1); // the energy spent flashes over the scene
		return screen;
	}

	/** The visible button of a case row with the given word. */
	private static LabeledImage button(Actor row, String word) {
		// Searches depth-first in child order. Only the candidate's own visibility is checked, and
		// a LabeledImage that does not match still has its children searched.
		if (row instanceof LabeledImage && row.isVisible() && text(((LabeledImage) row).label).equals(word))
			return (LabeledImage) row;
		if (row instanceof Group)
			for (Actor child : ((Group) row).getChildren()) {
				LabeledImage b = button(child, word);
				if (b != null) return b;
			}
		return null;
	}

	public static String text(Actor label) {
		return ((Label) label).getText().toString();
	}

	/** The open conversation's text, or "" when none is open. */
	public static String line() {
		// The text is read only while the dialog is visible, and "" is returned otherwise.
		return DialogManager.conversationDialog.isVisible() ? text(DialogManager.conversationDialog.findActor("conversation")) : "";
	}

	public static <T extends BaseDialog> T dialog(Class<T> type) {
		// Returns the first child of the given type, whether it is visible or not.
		for (Actor child : DialogManager.getInstance().getChildren())
			if (type.isInstance(child)) return type.cast(child);
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** The visible actor of that name in the open dialogs, topmost first; null when none is. */
	public static Actor dialog(String name) {
		// shownIn checks visibility only down from the manager, and shown() adds the manager's own
		// parents and the stage.
		Actor actor = GameHarness.shownIn(DialogManager.getInstance(), name);
		return GameHarness.shown(actor) ? actor : null;
	}

	/** Reads the lines on until the new clue of found evidence shows; true when it does (it stays open). */
	public static boolean clue(GameHarness game) {
		Actor okey = dialog(ActorDialog.class).findActor("okey");
		// Up to 30 rounds, each waiting at most a second for okey. When nothing waits to be
		// tapped, it gives up early with false.
		for (int i = 0; i < 30 && !game.runUntil(() -> GameHarness.shown(okey), 1); i++) {
			if (waiting(false) == null) return false;
			game.tap(waiting(false));
		}
		return GameHarness.shown(okey);
	}

	/** The button the topmost open dialog waits on (a line's tapToContinue, okey or close), the score
	 * panel's only when asked for; null when none waits. */
	private static Actor waiting(boolean score) {
		Actor button = null;
		for (Actor d : DialogManager.getInstance().getChildren()) {
			if (!score && d instanceof ScorePanel) continue;
			// Within one dialog, the first shown and touchable button in this order wins. Across
			// dialogs, the last such child of the manager wins, because later finds overwrite
			// earlier ones.
			for (String name : new String[] {"tapToContinue", "okey", "close"}) {
				Actor b = ((Group) d).findActor(name);
				if (GameHarness.shown(b) && b.getTouchable() == Touchable.enabled) {
					button = b;
					break;
				}
			}
		}
		return button;
	}

	/** Reads every conversation on and closes the notices, new clues and name entry (not the score panel):
	 * the first waited for up to a second, then each that follows at once; returns how many taps that took. */
	public static int closeDialogs(GameHarness game) {
		int n = 0;
		// The loop's initializer does the one-second wait for the first button. After that, each
		// button is tapped with 0.3 s between taps, up to 30 in all. It returns 0 when nothing
		// waited.
		for (game.runUntil(() -> waiting(false) != null, 1); n < 30 && waiting(false) != null; n++) {
			game.tap(waiting(false));
			game.run(0.3f);
		}
		return n;
	}

	/** Closes what is left, then taps the score panel (once it takes taps) on to the case screen. */
	public static <T> T toCase(GameHarness game, Class<T> caseScreen) {
		closeDialogs(game);
		// Up to 40 rounds, each tapping the score panel's button once it takes taps or waiting 0.5
		// s otherwise. waitForScreen then fails if the case screen still has not come.
		for (int i = 0; i < 40 && !caseScreen.isInstance(game.screen()); i++) {
			Actor next = waiting(true);
			if (next != null) game.tap(next);
			else game.run(0.5f);
		}
		return game.waitForScreen(caseScreen, 20);
	}

	/** Finds every listed evidence of an investigation scene, panning the room to one off screen, and
	 * reads the lines and closes the new clues it brings. */
	public static void investigate(GameHarness game, InvestigationScene scene) {
		game.run(3.5f); // the opening seal
		// At most 60 passes, ending once the found count reaches the scene's max.
		for (int n = 0; n < 60 && scene.current < scene.max; n++) {
			Actor item = null;
			for (Actor label : scene.evidencesUI.getChildren()) {
				String name = text(label);
				Actor a = name.isEmpty() ? null : scene.evidences.findActor(name);
				// The last listed label whose actor can still be touched is picked, and empty
				// labels are skipped.
				if (a != null && a.getTouchable() == Touchable.enabled) item = a;
			}
			if (item == null) {
				game.run(0.5f);
				continue;
			}
			// Up to three 400-unit drags each way bring the item's centre into the range 20 to 460
			// of stage x before the tap.
			for (int i = 0; i < 3 && GameHarness.centre(item).x > 460; i++) game.dragFrom(440, 420, 40, 420);
			for (int i = 0; i < 3 && GameHarness.centre(item).x < 20; i++) game.dragFrom(40, 420, 440, 420);
			game.tap(item);
			closeDialogs(game);
		}
	}

	/** Takes a tool lying in the scene: it flies into the first free slot of the tool bar. */
	public static void take(GameHarness game, Actor tool) {
		game.tap(tool);
		game.run(1);
	}

	/** Selects a tool of the tool bar (after the bar has closed up behind a tool just used). */
	public static void use(GameHarness game, String tool) {
		// The 0.5 s wait lets the bar close up first, so the tool is found where it now sits.
		game.run(0.5f);
		Actor actor = ((TracingScene) game.screen()).toolUtil.toolGroup.findActor(tool);
		if (actor == null) throw new AssertionError("no tool " + tool);
		game.tap(actor);
	}

	/** Runs an exam's counter out, as its clock would, and lets the case screen see it. */
	@SuppressWarnings("unchecked")
	public static void finishExam(GameHarness game, String task) {
		try {
			Field f = CounterStore.class.getDeclaredField("counters");
			f.setAccessible(true);
			Map<String, Long> counters = (Map<String, Long>) f.get(null);
			synchronized (counters) {
				// The value -1 is written while holding the map's monitor.
				counters.put(task, -1L);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		// Frames follow so the case screen can read the changed counter.
		game.run(0.5f);
	}
}
