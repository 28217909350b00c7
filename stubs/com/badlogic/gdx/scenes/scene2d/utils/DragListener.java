// Stand-in for the libGDX engine class DragListener, written from the game's calls.
// A drag starts once the touch leaves the 14-unit tap square around the touchDown point.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class DragListener extends InputListener {
	private float tapSquareSize = 14, touchDownX = -1, touchDownY = -1;
	private float dragX, dragY;
	private int pressedPointer = -1;
	private int button;
	private boolean dragging;

	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (pressedPointer != -1) return false;
		if (pointer == 0 && this.button != -1 && button != this.button) return false;
		pressedPointer = pointer;
		touchDownX = x;
		touchDownY = y;
		return true;
	}

	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		if (pointer != pressedPointer) return;
		if (!dragging && (Math.abs(touchDownX - x) > tapSquareSize || Math.abs(touchDownY - y) > tapSquareSize)) {
			dragging = true;
			dragStart(event, x, y, pointer);
			dragX = x;
			dragY = y;
		}
		if (dragging) {
			dragX = x;
			dragY = y;
			drag(event, x, y, pointer);
		}
	}

	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (pointer == pressedPointer) {
			if (dragging) dragStop(event, x, y, pointer);
			cancel();
		}
	}

	public void dragStart(InputEvent event, float x, float y, int pointer) {
	}

	public void drag(InputEvent event, float x, float y, int pointer) {
	}

	public void dragStop(InputEvent event, float x, float y, int pointer) {
	}

	/** Ends the drag without dragStop; the next touchDown starts over. */
	public void cancel() {
		dragging = false;
		pressedPointer = -1;
	}
}
