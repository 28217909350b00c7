/*
 * Shared case 3 steps: playing a sliding-bar board from a compact move string with one drag per
 * move, and ending a tracing scene at its score panel.
 */
package com.bradetor.criminal.case3;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradetor.testing.GameHarness;
import com.bradetor.testing.Play;

/** Steps shared by the case 3 tests: the clue, boards. */
final class Case3Play {
	/** Plays moves like "0-1+": bar index, then + (right/up) or - (left/down), one drag each. */
	static void slide(GameHarness game, Group board, String[] bars, boolean[] horizontal, String moves, float drag) {
		// Reads two characters per move, so only bars 0 to 9 can be named; "0-1+" drags bar 0 by
		// -drag and then bar 1 by +drag.
		for (int i = 0; i < moves.length(); i += 2) {
			int bar = moves.charAt(i) - '0';
			drag(game, board.findActor(bars[bar]), horizontal[bar], moves.charAt(i + 1) == '+' ? drag : -drag);
		}
	}

	static void drag(GameHarness game, Actor bar, boolean horizontal, float by) {
		Vector2 c = GameHarness.centre(bar);
		// The drag starts at the bar's centre and moves along one axis only.
		game.dragFrom(c.x, c.y, c.x + (horizontal ? by : 0), c.y + (horizontal ? 0 : by));
	}

	/** Ends a tracing scene: true when its new clue shows and, once it and the lines are closed, the score panel. */
	static boolean takeClueToScore(GameHarness game) {
		// The clue is read before the dialogs are closed; the panel is then awaited for up to 10.
		boolean clue = Play.clue(game);
		Play.closeDialogs(game);
		return clue && game.runUntil(() -> Play.dialog("FinalScore") != null, 10);
	}
}
