// Stand-in for the libGDX Android backend class AndroidApplication, written from the game's calls.
// initialize() sets Gdx's fields, shows a plain view that takes the touches, calls create() and
// resize(480, 800), then runs frames on the main looper: about 60 a second, each one taking the
// delta from SystemClock.uptimeMillis(), handing the queued input events to the input processor,
// running the posted runnables and the due Timer tasks, then calling render(). Nothing is caught.
// onPause/onResume/onDestroy reach pause/resume/dispose (the first resume, right after create,
// does not). Key events reach the input through dispatchKeyEvent.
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
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.n;
import com.badlogic.gdx.utils.Timer;

import java.util.ArrayList;

public class AndroidApplication extends Activity implements Application {
	private static final int WIDTH = 480, HEIGHT = 800;
	private static final long FRAME_MILLIS = 16;

	protected ApplicationListener listener;
	protected AndroidInput input;
	private final Handler frameHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> runnables = new ArrayList<Runnable>();
	private final Runnable frame = new Runnable() {
		public void run() {
			renderFrame();
		}
	};
	private long lastFrameTime;
	private float deltaTime;
	private boolean running, firstResume;

	public void initialize(ApplicationListener listener) {
		this.listener = listener;
		input = new AndroidInput();
		Gdx.app = Gdx.a = this;
		Gdx.graphics = Gdx.b = new Graphics() {
			public int getWidth() {
				return WIDTH;
			}

			public int getHeight() {
				return HEIGHT;
			}

			public float getDeltaTime() {
				return deltaTime;
			}
		};
		Gdx.input = Gdx.d = input;
		Gdx.files = Gdx.e = new Files() {
			public FileHandle internal(String path) {
				return new FileHandle(path, getAssets());
			}
		};
		Gdx.gl = Gdx.g = new GL20();
		View view = new View(this);
		view.setOnTouchListener(input);
		setContentView(view);
		lastFrameTime = SystemClock.uptimeMillis();
		listener.create();
		listener.resize(WIDTH, HEIGHT);
		firstResume = true;
		startFrames();
	}

	private void startFrames() {
		if (running) return;
		running = true;
		lastFrameTime = SystemClock.uptimeMillis();
		frameHandler.postDelayed(frame, FRAME_MILLIS);
	}

	private void renderFrame() {
		if (!running) return;
		frameHandler.postDelayed(frame, FRAME_MILLIS);
		long time = SystemClock.uptimeMillis();
		deltaTime = (time - lastFrameTime) / 1000f;
		lastFrameTime = time;
		input.processEvents();
		Runnable[] posted;
		synchronized (runnables) {
			posted = runnables.toArray(new Runnable[runnables.size()]);
			runnables.clear();
		}
		for (Runnable runnable : posted)
			runnable.run();
		Timer.update(time);
		listener.render();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (input != null && input.onKey(event)) return true;
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (listener == null || !running) return;
		running = false;
		frameHandler.removeCallbacks(frame);
		listener.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (listener == null) return;
		if (firstResume) {
			firstResume = false;
		} else if (!running) {
			listener.resume();
		}
		startFrames();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (listener == null) return;
		running = false;
		frameHandler.removeCallbacks(frame);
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
		return new n(name);
	}

	public void postRunnable(Runnable runnable) {
		synchronized (runnables) {
			runnables.add(runnable);
		}
	}

	public void exit() {
		frameHandler.post(new Runnable() {
			public void run() {
				finish();
			}
		});
	}
}
