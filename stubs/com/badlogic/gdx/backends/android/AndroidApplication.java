// Stand-in for the libGDX Android backend class AndroidApplication, written from the game's calls.
// initialize() sets Gdx's fields, shows a plain view that takes the touches, calls create() and
// resize(480, 800), then renders about 60 frames a second on the main looper, each with the time
// since the last one (SystemClock) and after the due Timer tasks. Posted runnables run on the main
// looper too. A pause stops the frames until the next resume; pause, the resumes after it and
// destroy reach the listener. Key events reach the input through dispatchKeyEvent.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Timer;

public class AndroidApplication extends Activity implements Application {
	private static final int WIDTH = 480, HEIGHT = 800;
	private static final long FRAME_MILLIS = 16;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private ApplicationListener listener;
	private AndroidInput input;
	private long lastFrame;
	private float delta;
	private boolean paused;

	private final Runnable frame = new Runnable() {
		public void run() {
			handler.postDelayed(this, FRAME_MILLIS);
			long now = SystemClock.uptimeMillis();
			delta = (now - lastFrame) / 1000f;
			lastFrame = now;
			Timer.update(now);
			listener.render();
		}
	};

	public void initialize(ApplicationListener listener) {
		this.listener = listener;
		input = new AndroidInput();
		Gdx.app = this;
		Gdx.graphics = new Graphics() {
			public int getWidth() {
				// Always 480x800 whatever the view's size; libGDX's backend reports the size of
				// its view.
				return WIDTH;
			}

			public int getHeight() {
				return HEIGHT;
			}

			public float getDeltaTime() {
				return delta;
			}
		};
		Gdx.d = input;
		Gdx.files = new Files() {
			public FileHandle internal(String path) {
				return new FileHandle(path, getAssets());
			}
		};
		Gdx.g = new GL20();
		View view = new View(this);
		view.setOnTouchListener(input);
		setContentView(view);
		listener.create();
		listener.resize(WIDTH, HEIGHT);
		startFrames();
	}

	private void startFrames() {
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (input.onKey(event)) return true;
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		handler.removeCallbacks(frame);
		listener.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!paused) return;
		paused = false;
		listener.resume();
		startFrames();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(frame);
		listener.dispose();
	}

	public ApplicationListener getApplicationListener() {
		return listener;
	}

	public Input getInput() {
		return input;
	}

	public void log(String tag, String message) {
		Log.i(tag, message);
	}

	public void error(String tag, String message) {
		Log.e(tag, message);
	}

	public long getJavaHeap() {
		return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
	}

	public long getNativeHeap() {
		return Debug.getNativeHeapAllocatedSize();
	}

	public Preferences getPreferences(String name) {
		return new Preferences(name);
	}

	public void postRunnable(Runnable runnable) {
		handler.post(runnable);
	}

	public void exit() {
		// Finishes at once, where libGDX's backend posts finish() to its handler.
		finish();
	}
}
