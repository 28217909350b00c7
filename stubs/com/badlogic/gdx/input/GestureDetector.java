// Stand-in for the libGDX engine class GestureDetector, written from the game's calls
// (ActorGestureListener runs on it). Turns touches into tap, long press (through Timer),
// pan/panStop, fling (velocity from the recent drags), zoom and pinch.
package com.badlogic.gdx.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;

public class GestureDetector implements InputProcessor {
	final GestureListener listener;
	private final float tapSquareSize;
	private final long tapCountInterval;
	private final float longPressSeconds;
	private final long maxFlingDelay;

	private boolean inTapSquare;
	private int tapCount;
	private long lastTapTime;
	private float lastTapX, lastTapY;
	private int lastTapButton, lastTapPointer;
	boolean longPressFired;
	private boolean pinching, panning, pointer2Down;

	private final VelocityTracker tracker = new VelocityTracker();
	private float tapSquareCenterX, tapSquareCenterY;
	final Vector2 pointer1 = new Vector2();
	private final Vector2 pointer2 = new Vector2();
	private final Vector2 initialPointer1 = new Vector2();
	private final Vector2 initialPointer2 = new Vector2();

	private final Timer.Task longPressTask = new Timer.Task() {
		public void run() {
			if (!longPressFired) longPressFired = listener.longPress(pointer1.x, pointer1.y);
		}
	};

	/** Sizes in world units, times in seconds. */
	public GestureDetector(float halfTapSquareSize, float tapCountInterval, float longPressDuration, float maxFlingDelay,
		GestureListener listener) {
		if (listener == null) throw new IllegalArgumentException("listener cannot be null.");
		this.tapSquareSize = halfTapSquareSize;
		this.tapCountInterval = (long)(tapCountInterval * 1000000000L);
		this.longPressSeconds = longPressDuration;
		this.maxFlingDelay = (long)(maxFlingDelay * 1000000000L);
		this.listener = listener;
	}

	private static long eventTime() {
		return Gdx.input != null ? Gdx.input.getCurrentEventTime() : System.nanoTime();
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		return touchDown((float)x, (float)y, pointer, button);
	}

	public boolean touchDown(float x, float y, int pointer, int button) {
		if (pointer > 1) return false;
		if (pointer == 0) {
			pointer1.set(x, y);
			tracker.start(x, y, eventTime());
			if (pointer2Down) {
				startPinch();
			} else {
				inTapSquare = true;
				pinching = false;
				longPressFired = false;
				tapSquareCenterX = x;
				tapSquareCenterY = y;
				longPressTask.cancel();
				Timer.schedule(longPressTask, longPressSeconds);
			}
		} else {
			pointer2Down = true;
			pointer2.set(x, y);
			startPinch();
		}
		return listener.touchDown(x, y, pointer, button);
	}

	private void startPinch() {
		inTapSquare = false;
		pinching = true;
		initialPointer1.set(pointer1.x, pointer1.y);
		initialPointer2.set(pointer2.x, pointer2.y);
		longPressTask.cancel();
	}

	public boolean touchDragged(int x, int y, int pointer) {
		return touchDragged((float)x, (float)y, pointer);
	}

	public boolean touchDragged(float x, float y, int pointer) {
		if (pointer > 1) return false;
		if (longPressFired) return false;

		if (pointer == 0)
			pointer1.set(x, y);
		else
			pointer2.set(x, y);

		if (pinching) {
			boolean result = listener.pinch(initialPointer1, initialPointer2, pointer1, pointer2);
			return listener.zoom(distance(initialPointer1, initialPointer2), distance(pointer1, pointer2)) || result;
		}

		tracker.update(x, y, eventTime());

		if (inTapSquare && !isWithinTapSquare(x, y, tapSquareCenterX, tapSquareCenterY)) {
			longPressTask.cancel();
			inTapSquare = false;
		}

		if (!inTapSquare) {
			panning = true;
			return listener.pan(x, y, tracker.deltaX, tracker.deltaY);
		}
		return false;
	}

	public boolean touchUp(int x, int y, int pointer, int button) {
		return touchUp((float)x, (float)y, pointer, button);
	}

	public boolean touchUp(float x, float y, int pointer, int button) {
		if (pointer > 1) return false;
		if (pointer == 1) pointer2Down = false;

		if (inTapSquare && !isWithinTapSquare(x, y, tapSquareCenterX, tapSquareCenterY)) inTapSquare = false;

		boolean wasPanning = panning;
		panning = false;

		longPressTask.cancel();
		if (longPressFired) return false;

		if (inTapSquare) {
			long time = eventTime();
			if (lastTapButton != button || lastTapPointer != pointer || time - lastTapTime > tapCountInterval
				|| !isWithinTapSquare(x, y, lastTapX, lastTapY)) tapCount = 0;
			tapCount++;
			lastTapTime = time;
			lastTapX = x;
			lastTapY = y;
			lastTapButton = button;
			lastTapPointer = pointer;
			return listener.tap(x, y, tapCount, button);
		}

		if (pinching) {
			pinching = false;
			panning = true;
			if (pointer == 0)
				tracker.start(pointer2.x, pointer2.y, eventTime());
			else
				tracker.start(pointer1.x, pointer1.y, eventTime());
			return false;
		}

		boolean handled = false;
		if (wasPanning && !panning) handled = listener.panStop(x, y, pointer, button);

		long time = eventTime();
		if (time - tracker.lastTime < maxFlingDelay) {
			tracker.update(x, y, time);
			handled = listener.fling(tracker.getVelocityX(), tracker.getVelocityY(), button) || handled;
		}
		return handled;
	}

	/** Forgets the current gesture (the next touchDown starts a new one). */
	public void reset() {
		longPressTask.cancel();
		pinching = false;
		panning = false;
		pointer2Down = false;
		longPressFired = false;
		inTapSquare = false;
		tracker.lastTime = 0;
	}

	private boolean isWithinTapSquare(float x, float y, float centerX, float centerY) {
		return Math.abs(x - centerX) < tapSquareSize && Math.abs(y - centerY) < tapSquareSize;
	}

	private static float distance(Vector2 a, Vector2 b) {
		float dx = b.x - a.x, dy = b.y - a.y;
		return (float)Math.sqrt(dx * dx + dy * dy);
	}

	public boolean keyDown(int keycode) {
		return false;
	}

	public boolean keyUp(int keycode) {
		return false;
	}

	public boolean keyTyped(char character) {
		return false;
	}

	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	public boolean scrolled(int amount) {
		return false;
	}

	/** Gesture callbacks; coordinates are those handed to the detector. */
	public interface GestureListener {
		boolean touchDown(float x, float y, int pointer, int button);

		boolean tap(float x, float y, int count, int button);

		boolean longPress(float x, float y);

		/** Velocity in units per second. */
		boolean fling(float velocityX, float velocityY, int button);

		boolean pan(float x, float y, float deltaX, float deltaY);

		boolean panStop(float x, float y, int pointer, int button);

		boolean zoom(float initialDistance, float distance);

		boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2);
	}

	static class VelocityTracker {
		final int sampleSize = 10;
		float lastX, lastY;
		float deltaX, deltaY;
		long lastTime;
		int numSamples;
		final float[] meanX = new float[sampleSize];
		final float[] meanY = new float[sampleSize];
		final long[] meanTime = new long[sampleSize];

		void start(float x, float y, long timeStamp) {
			lastX = x;
			lastY = y;
			deltaX = 0;
			deltaY = 0;
			numSamples = 0;
			for (int i = 0; i < sampleSize; i++) {
				meanX[i] = 0;
				meanY[i] = 0;
				meanTime[i] = 0;
			}
			lastTime = timeStamp;
		}

		void update(float x, float y, long currTime) {
			deltaX = x - lastX;
			deltaY = y - lastY;
			lastX = x;
			lastY = y;
			long deltaTime = currTime - lastTime;
			lastTime = currTime;
			int index = numSamples % sampleSize;
			meanX[index] = deltaX;
			meanY[index] = deltaY;
			meanTime[index] = deltaTime;
			numSamples++;
		}

		float getVelocityX() {
			return velocity(meanX);
		}

		float getVelocityY() {
			return velocity(meanY);
		}

		private float velocity(float[] deltas) {
			int n = Math.min(sampleSize, numSamples);
			if (n == 0) return 0;
			float sum = 0;
			long time = 0;
			for (int i = 0; i < n; i++) {
				sum += deltas[i];
				time += meanTime[i];
			}
			float meanTimeSeconds = time / (float)n / 1000000000.0f;
			if (meanTimeSeconds == 0) return 0;
			return sum / n / meanTimeSeconds;
		}
	}
}
