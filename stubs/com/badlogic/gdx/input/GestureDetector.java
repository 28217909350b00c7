// Stand-in for the libGDX engine class GestureDetector, written from the game's calls: it gives
// what the game's ActorGestureListeners override. A touch that lifts near where it went down is a
// tap, and a finger held there for a while is a long press; once it has gone further, each move is
// a pan, and a lift right after a move is a fling at the speed of the last moves. Two fingers zoom.
// Coordinates are the caller's (stage).
package com.badlogic.gdx.input;

import android.os.SystemClock;

import com.badlogic.gdx.utils.Timer;

public class GestureDetector {
	// how near a tap stays (about a fingertip); in seconds, how long a long press takes and how soon
	// after a move a lift still flings
	private static final float NEAR = 19, LONG_PRESS = 1, FLING_WITHIN = 0.1f;

	private final GestureListener listener;
	// the fingers' (pointers 0 and 1) last positions
	private final float[] x = new float[2], y = new float[2];
	private final boolean[] down = new boolean[2];
	private float startX, startY, startDistance, velocityX, velocityY;
	private long lastMove;
	private boolean near, held;

	private final Timer.Task longPress = new Timer.Task() {
		public void run() {
			held = listener.longPress(startX, startY);
		}
	};

	public GestureDetector(GestureListener listener) {
		this.listener = listener;
	}

	public void touchDown(float x, float y, int pointer) {
		if (pointer > 1) return;
		this.x[pointer] = x;
		this.y[pointer] = y;
		down[pointer] = true;
		if (down[1 - pointer]) {
			// a second finger: a zoom from here on
			near = false;
			longPress.cancel();
			startDistance = distance();
			return;
		}
		startX = x;
		startY = y;
		velocityX = velocityY = 0;
		lastMove = SystemClock.uptimeMillis();
		near = true;
		held = false;
		Timer.schedule(longPress, LONG_PRESS);
	}

	public void touchDragged(float x, float y, int pointer) {
		if (pointer > 1 || held) return;
		float dx = x - this.x[pointer], dy = y - this.y[pointer];
		this.x[pointer] = x;
		this.y[pointer] = y;
		if (down[0] && down[1]) {
			// Zoom only; libGDX also reports a pinch with the finger positions.
			listener.zoom(startDistance, distance());
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (now > lastMove) {
			// half this move's speed, half the speed before it
			velocityX = (velocityX + dx * 1000 / (now - lastMove)) / 2;
			velocityY = (velocityY + dy * 1000 / (now - lastMove)) / 2;
		}
		lastMove = now;
		if (near) {
			// A circle here; libGDX tests a square around the first touch.
			if (Math.hypot(x - startX, y - startY) < NEAR) return;
			near = false;
			longPress.cancel();
		}
		listener.pan(x, y, dx, dy);
	}

	public void touchUp(float x, float y, int pointer) {
		if (pointer > 1) return;
		down[pointer] = false;
		longPress.cancel();
		if (held || down[1 - pointer]) return;
		// Always a single tap, and a pan never gets panStop; libGDX's tap reports a tap count and
		// button.
		if (near)
			listener.tap(x, y);
		else if (SystemClock.uptimeMillis() - lastMove < FLING_WITHIN * 1000)
			listener.fling(velocityX, velocityY);
	}

	/** Forgets the fingers (the stage took the touch away). */
	public void reset() {
		longPress.cancel();
		down[0] = down[1] = false;
	}

	private float distance() {
		return (float) Math.hypot(x[1] - x[0], y[1] - y[0]);
	}

	public interface GestureListener {
		void tap(float x, float y);

		/** True to end the touch there: no tap, pan or fling follows. */
		boolean longPress(float x, float y);

		void pan(float x, float y, float deltaX, float deltaY);

		/** Velocity in units per second. */
		void fling(float velocityX, float velocityY);

		void zoom(float initialDistance, float distance);
	}
}
