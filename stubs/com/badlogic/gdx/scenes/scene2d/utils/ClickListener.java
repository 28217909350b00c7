// Stand-in for the libGDX engine class ClickListener, written from the game's calls.
// clicked() runs on touchUp when the touch is still over the actor, or inside the 14-unit tap
// square around the touchDown point.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class ClickListener extends InputListener {
	private float tapSquareSize = 14, touchDownX = -1, touchDownY = -1;
	private int pressedPointer = -1;
	private int pressedButton = -1;
	private int button;
	private boolean pressed, over, cancelled;
	private long tapCountInterval = (long)(0.4f * 1000000000L);
	private int tapCount;
	private long lastTapTime;

	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (pressed) return false;
		if (pointer == 0 && this.button != -1 && button != this.button) return false;
		pressed = true;
		pressedPointer = pointer;
		pressedButton = button;
		touchDownX = x;
		touchDownY = y;
		return true;
	}

	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		if (pointer != pressedPointer || cancelled) return;
		pressed = isOver(event.getListenerActor(), x, y);
		if (!pressed) invalidateTapSquare();
	}

	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (pointer == pressedPointer) {
			if (!cancelled) {
				boolean touchUpOver = isOver(event.getListenerActor(), x, y);
				if (touchUpOver && pointer == 0 && this.button != -1 && button != this.button) touchUpOver = false;
				if (touchUpOver) {
					long time = System.nanoTime();
					if (time - lastTapTime > tapCountInterval) tapCount = 0;
					tapCount++;
					lastTapTime = time;
					clicked(event, x, y);
				}
			}
			pressed = false;
			pressedPointer = -1;
			pressedButton = -1;
			cancelled = false;
		}
	}

	public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
		if (pointer == pressedPointer && !cancelled) pressed = true;
		if (pointer == -1 && !cancelled) over = true;
	}

	public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
		if (pointer == pressedPointer && !cancelled) pressed = false;
		if (pointer == -1) over = false;
	}

	/** Ignores the current touch: no click follows until the next touchDown. */
	public void cancel() {
		if (pressedPointer == -1) return;
		cancelled = true;
		pressed = false;
	}

	public void clicked(InputEvent event, float x, float y) {
	}

	/** True if (x, y), local to the actor, hits the actor or lies in the tap square. */
	public boolean isOver(Actor actor, float x, float y) {
		Actor hit = actor.hit(x, y, true);
		if (hit == null || !hit.isDescendantOf(actor)) return inTapSquare(x, y);
		return true;
	}

	public boolean inTapSquare(float x, float y) {
		if (touchDownX == -1 && touchDownY == -1) return false;
		return Math.abs(x - touchDownX) < tapSquareSize && Math.abs(y - touchDownY) < tapSquareSize;
	}

	public void invalidateTapSquare() {
		touchDownX = -1;
		touchDownY = -1;
	}

	/** True while the pointer is over the actor or it is pressed. */
	public boolean isOver() {
		return over || pressed;
	}

}
