package com.bradetor.criminal.case3;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.MenuScreen;
import com.bradetor.criminal.casescreen.MenuFactory;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.evidence.InvestigationScene;
import com.bradetor.criminal.loading.CommonLoadingScreen;
import com.bradetor.criminal.loading.InvestigationLoadingScreen;
import com.bradetor.criminal.progress.MansionProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.testing.GameHarness;
import com.bradetor.util.MainGame;
import com.bradetor.util.StageScreen;

import org.robolectric.RuntimeEnvironment;

/** Steps shared by the case 3 tests: the saved state a player arrives with, dialogs, boards. */
final class Case3Play {
	static int stage() {
		return SaveData.getEvidenceCountForClass(MansionProgress.class);
	}

	/** Launches the game at the menu with the case at the given stage, case stars and coins. */
	static GameHarness launch(MansionProgress stage, int stars, int coins) {
		RuntimeEnvironment.getApplication().getSharedPreferences("com.example.criminal", Context.MODE_PRIVATE).edit()
				.putInt(MansionProgress.class.getName(), stage.ordinal()).putInt("Case2_Stars", stars)
				.putInt("coins", coins).commit();
		GameHarness game = GameHarness.launch();
		game.waitForScreen(MenuScreen.class, 10);
		return game;
	}

	/** Opens the case screen as the home screen's case page does. */
	static CaseThreeChapter openCase(GameHarness game) {
		MainGame.getInstance().a(new CommonLoadingScreen(MenuFactory.createMenu(2)));
		CaseThreeChapter menu = game.waitForScreen(CaseThreeChapter.class, 15);
		game.run(2.5f);
		return menu;
	}

	static <T> T openScene(GameHarness game, StageScreen scene, Class<T> type) {
		MainGame.getInstance().a(new InvestigationLoadingScreen(scene));
		T screen = game.waitForScreen(type, 15);
		game.run(1);
		return screen;
	}

	/** Taps the button at the given point of a row, suspect panel or other code-built group. */
	static void tapIn(GameHarness game, Actor parent, float x, float y) {
		Vector2 p = parent.localToStageCoordinates(new Vector2(x, y));
		game.tapAt(p.x, p.y);
	}

	/** The visible actor of that name in the open dialogs, or null. */
	static Actor dialog(String name) {
		Actor actor = shown(DialogManager.getInstance(), name);
		return actor != null && actor.getStage() != null ? actor : null;
	}

	private static Actor shown(Group group, String name) {
		for (Actor actor : group.getChildren()) {
			if (!actor.isVisible()) continue;
			if (name.equals(actor.getName())) return actor;
			Actor found = actor instanceof Group ? shown((Group) actor, name) : null;
			if (found != null) return found;
		}
		return null;
	}

	/** Taps through the open conversation; returns how many lines were shown. */
	static int closeConversations(GameHarness game) {
		int lines = 0;
		for (; lines < 8 && dialog("tapToContinue") != null; lines++)
			game.tap(dialog("tapToContinue"));
		return lines;
	}

	/** Taps the evidence named on the three labels until all are found; a new clue is closed. */
	static void investigate(GameHarness game, InvestigationScene scene) {
		game.run(3.5f); // the intro seal
		for (int tries = 0; tries < 60 && scene.current < scene.max; tries++) {
			Actor item = null;
			for (Label label : new Label[] {scene.item1, scene.item2, scene.item3}) {
				String name = label.getText().toString();
				Actor actor = name.isEmpty() ? null : scene.evidences.findActor(name);
				if (actor != null && actor.getTouchable() == Touchable.enabled) item = actor;
			}
			if (item != null) game.tap(item);
			game.run(1);
			if (dialog("okey") != null) game.tap(dialog("okey"));
		}
		game.run(1);
	}

	/** Plays moves like "0-1+": bar index, then + (right/up) or - (left/down), one drag each. */
	static void slide(GameHarness game, Group board, String[] bars, boolean[] horizontal, String moves, float drag) {
		for (int i = 0; i < moves.length(); i += 2) {
			int bar = moves.charAt(i) - '0';
			drag(game, board.findActor(bars[bar]), horizontal[bar], moves.charAt(i + 1) == '+' ? drag : -drag);
		}
	}

	static void drag(GameHarness game, Actor bar, boolean horizontal, float by) {
		Vector2 c = GameHarness.centre(bar);
		game.dragFrom(c.x, c.y, c.x + (horizontal ? by : 0), c.y + (horizontal ? 0 : by));
	}

	/** Ends a tracing scene's clue dialog; true when the score panel follows. */
	static boolean takeClueToScore(GameHarness game) {
		closeConversations(game);
		game.runUntil(() -> dialog("okey") != null, 3);
		game.tap(dialog("okey"));
		return game.runUntil(() -> dialog("FinalScore") != null, 10);
	}
}
