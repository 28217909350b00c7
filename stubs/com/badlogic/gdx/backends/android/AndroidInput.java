// Stand-in for the libGDX Android backend class AndroidInput, written from the game's calls. The
// game view's touches and the activity's key events go straight to the input processor, on the
// main thread that also runs the frames. Touch coordinates are the view's pixels (y down, 480x800);
// a finger's pointer is its Android pointer id.
package com.badlogic.gdx.backends.android;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

public class AndroidInput implements Input, View.OnTouchListener {
	private InputProcessor processor;
	private boolean touched, catchBack;

	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getActionMasked(), i = event.getActionIndex();
		touched = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
		// Each touch reaches the processor inside this callback; libGDX's backend queues events
		// and hands them over during the next frame.
		if (processor == null) return true;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			processor.touchDown((int) event.getX(i), (int) event.getY(i), event.getPointerId(i), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			processor.touchUp((int) event.getX(i), (int) event.getY(i), event.getPointerId(i), 0);
			break;
		case MotionEvent.ACTION_MOVE:
			for (i = 0; i < event.getPointerCount(); i++)
				processor.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
			break;
		}
		return true;
	}

	/** Hands a key event to the processor (a typed character with its key press); true when it is the
	 * back key and the game keeps it. */
	boolean onKey(KeyEvent event) {
		int code = event.getKeyCode();
		if (processor != null) {
			if (event.getAction() == KeyEvent.ACTION_MULTIPLE && event.getCharacters() != null) {
				for (char c : event.getCharacters().toCharArray())
					processor.keyTyped(c);
			} else if (event.getAction() == KeyEvent.ACTION_DOWN) {
				processor.keyDown(code);
				char c = code == KeyEvent.KEYCODE_DEL ? '\b' : (char) event.getUnicodeChar();
				if (c != 0) processor.keyTyped(c);
			} else if (event.getAction() == KeyEvent.ACTION_UP) {
				processor.keyUp(code);
			}
		}
		return catchBack && code == KeyEvent.KEYCODE_BACK;
	}

	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	public InputProcessor getInputProcessor() {
		return processor;
	}

	public boolean isTouched() {
		return touched;
	}

	public void setCatchBackKey(boolean catchBack) {
		this.catchBack = catchBack;
	}
}
