// Stand-in for the libGDX Android backend class AndroidInput, written from the game's calls. Touches
// on the game view and key events are queued as they arrive and handed to the input processor at the
// start of the next frame, as libGDX does, stamped with the time they arrived (SystemClock, the
// frames' clock). Touch coordinates are the view's pixels (y down, 480x800).
package com.badlogic.gdx.backends.android;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;
import java.util.Arrays;

public class AndroidInput implements Input, View.OnTouchListener {
	private static final int KEY_DOWN = 0, KEY_UP = 1, KEY_TYPED = 2, TOUCH_DOWN = 3, TOUCH_UP = 4, TOUCH_DRAGGED = 5;
	private static final int NUM_TOUCHES = 20;

	private final ArrayList<long[]> events = new ArrayList<long[]>();
	private final int[] realId = new int[NUM_TOUCHES];
	private final boolean[] touched = new boolean[NUM_TOUCHES];
	private InputProcessor processor;
	private boolean catchBack, keyboardVisible;
	private long currentEventTime;

	public AndroidInput() {
		Arrays.fill(realId, -1);
	}

	public synchronized boolean onTouch(View view, MotionEvent event) {
		int action = event.getActionMasked();
		int pointerIndex = event.getActionIndex();
		int pointerId = event.getPointerId(pointerIndex);
		int x = (int) event.getX(pointerIndex), y = (int) event.getY(pointerIndex);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN: {
			int pointer = lookUpPointerIndex(-1);
			if (pointer == -1) break;
			realId[pointer] = pointerId;
			touched[pointer] = true;
			queue(TOUCH_DOWN, x, y, pointer);
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_OUTSIDE: {
			int pointer = lookUpPointerIndex(pointerId);
			if (pointer == -1) break;
			realId[pointer] = -1;
			touched[pointer] = false;
			queue(TOUCH_UP, x, y, pointer);
			break;
		}
		case MotionEvent.ACTION_CANCEL:
			Arrays.fill(realId, -1);
			Arrays.fill(touched, false);
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++) {
				int pointer = lookUpPointerIndex(event.getPointerId(i));
				if (pointer != -1)
					queue(TOUCH_DRAGGED, (int) event.getX(i), (int) event.getY(i), pointer);
			}
			break;
		}
		return true;
	}

	private void queue(long... event) {
		long[] stamped = Arrays.copyOf(event, 5);
		stamped[4] = SystemClock.uptimeMillis() * 1000000L;
		events.add(stamped);
	}

	private int lookUpPointerIndex(int pointerId) {
		for (int i = 0; i < NUM_TOUCHES; i++)
			if (realId[i] == pointerId) return i;
		return -1;
	}

	/** Queues a key event; true when the event is consumed (the back key, when it is caught). */
	public synchronized boolean onKey(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.KEYCODE_UNKNOWN && event.getAction() == KeyEvent.ACTION_MULTIPLE) {
			String chars = event.getCharacters();
			for (int i = 0; chars != null && i < chars.length(); i++)
				queue(KEY_TYPED, chars.charAt(i));
			return true;
		}
		char character = keyCode == KeyEvent.KEYCODE_DEL ? '\b' : (char) event.getUnicodeChar();
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			queue(KEY_DOWN, keyCode);
		} else if (event.getAction() == KeyEvent.ACTION_UP) {
			queue(KEY_UP, keyCode);
			queue(KEY_TYPED, character);
		}
		return catchBack && keyCode == KeyEvent.KEYCODE_BACK;
	}

	/** Hands the queued events to the processor (none is set: they are dropped). Called once a frame. */
	void processEvents() {
		long[][] queued;
		synchronized (this) {
			queued = events.toArray(new long[events.size()][]);
			events.clear();
		}
		for (long[] e : queued) {
			InputProcessor processor = this.processor;
			if (processor == null) continue;
			currentEventTime = e[4];
			int a = (int) e[1], b = (int) e[2], pointer = (int) e[3];
			switch ((int) e[0]) {
			case KEY_DOWN:
				processor.keyDown(a);
				break;
			case KEY_UP:
				processor.keyUp(a);
				break;
			case KEY_TYPED:
				if (a != 0) processor.keyTyped((char) a);
				break;
			case TOUCH_DOWN:
				processor.touchDown(a, b, pointer, 0);
				break;
			case TOUCH_UP:
				processor.touchUp(a, b, pointer, 0);
				break;
			case TOUCH_DRAGGED:
				processor.touchDragged(a, b, pointer);
				break;
			}
		}
	}

	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	public InputProcessor getInputProcessor() {
		return processor;
	}

	public synchronized boolean isTouched() {
		for (boolean pointerTouched : touched)
			if (pointerTouched) return true;
		return false;
	}

	public long getCurrentEventTime() {
		return currentEventTime;
	}

	public void setOnscreenKeyboardVisible(boolean visible) {
		keyboardVisible = visible;
	}

	public void setCatchBackKey(boolean catchBack) {
		this.catchBack = catchBack;
	}

	public boolean isCatchBackKey() {
		return catchBack;
	}
}
