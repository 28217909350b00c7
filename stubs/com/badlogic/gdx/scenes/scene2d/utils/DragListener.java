// Stand-in for the libGDX engine class DragListener, written from the game's calls.
// A drag starts at the first move of a touch and stops when it lifts.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class DragListener extends InputListener {
	private boolean pressed, dragging;

	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		pressed = true;
		return true;
	}

	/**
	 * The first move starts a drag; libGDX waits until the touch leaves a small tap square around
	 * the touch-down point.
	 */
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		if (!pressed) return;
		if (!dragging) {
			dragging = true;
			dragStart(event, x, y, pointer);
		}
		if (dragging) drag(event, x, y, pointer);
	}

	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (dragging) dragStop(event, x, y, pointer);
		cancel();
	}

	public void dragStart(InputEvent event, float x, float y, int pointer) {
	}

	public void drag(InputEvent event, float x, float y, int pointer) {
	}

	public void dragStop(InputEvent event, float x, float y, int pointer) {
	}

	/** Drops the rest of the touch: no more drag calls, no dragStop. */
	public void cancel() {
		pressed = dragging = false;
	}
}
