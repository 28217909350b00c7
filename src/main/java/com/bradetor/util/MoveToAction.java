/*
 * Timed action that moves its target, cast to Label, in a straight line from the position read in
 * b() to (targetX, targetY). MoveActions sets the target fields, which are package-private for
 * that reason.
 */
package com.bradetor.util;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class MoveToAction extends TemporalAction {
	float targetX;
	float targetY;
	private float startX;
	private float startY;

	@Override
	protected final void b () {
		// Because of the cast, the target must be a Label.
		startX = ((com.badlogic.gdx.scenes.scene2d.ui.Label) a).getX();
		startY = ((com.badlogic.gdx.scenes.scene2d.ui.Label) a).getY();
	}

	@Override
	protected final void b (float percent) {
		// 按进度在起点与目标点之间插值
		((com.badlogic.gdx.scenes.scene2d.ui.Label) a).setPosition(startX + (targetX - startX) * percent, startY + (targetY - startY) * percent);
	}
}
