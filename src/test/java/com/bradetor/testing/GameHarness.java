package com.bradetor.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradetor.criminal.android.AndroidLauncher;
import com.bradetor.util.MainGame;
import com.bradetor.util.PausableStage;
import com.bradetor.util.StageScreen;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the real AndroidLauncher under Robolectric as a player would: frames on the main looper,
 * touches on the game's view, the back key. Used by the tests and by the start (StartGame).
 */
public final class GameHarness {
	public static final int HEIGHT = 800;
	private static final long FRAME = 16;

	public final ActivityController<AndroidLauncher> controller;
	public final AndroidLauncher activity;

	private GameHarness(ActivityController<AndroidLauncher> controller) {
		this.controller = controller;
		this.activity = controller.get();
	}

	/** Starts the game in a fresh process state: the game's singletons of an earlier launch are dropped. */
	public static GameHarness launch() {
		resetStatics();
		return new GameHarness(Robolectric.buildActivity(AndroidLauncher.class).setup());
	}

	/** Lets the game loop run for the given time of the game's clock. */
	public void run(float seconds) {
		long end = SystemClock.uptimeMillis() + (long) (seconds * 1000);
		while (SystemClock.uptimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
		}
	}

	/** Runs frames until the condition holds; false when it does not within the time. */
	public boolean runUntil(BooleanSupplier condition, float maxSeconds) {
		long end = SystemClock.uptimeMillis() + (long) (maxSeconds * 1000);
		while (!condition.getAsBoolean()) {
			if (SystemClock.uptimeMillis() >= end) return false;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
		}
		return true;
	}

	public Object screen() {
		return MainGame.getInstance().screen;
	}

	/** Runs frames until the current screen is of the given class (loading screens pass on by themselves). */
	public <T> T waitForScreen(Class<T> type, float maxSeconds) {
		if (!runUntil(() -> type.isInstance(screen()), maxSeconds))
			throw new AssertionError("screen is " + screen() + ", not " + type.getSimpleName());
		run(0.1f);
		return type.cast(screen());
	}

	/** The named actor on the current screen's stages, topmost stage first; null when absent. */
	@SuppressWarnings("unchecked")
	public <T extends Actor> T find(String name) {
		Object screen = screen();
		if (!(screen instanceof StageScreen)) return null;
		PausableStage[] stages = ((StageScreen) screen).getStages().toArray(PausableStage.class);
		for (int i = stages.length - 1; i >= 0; i--) {
			Actor actor = stages[i].getRoot().findActor(name);
			if (actor != null) return (T) actor;
		}
		return null;
	}

	/** The named actor, waiting for one to appear on screen (visible up its parents). */
	public <T extends Actor> T waitFor(String name, float maxSeconds) {
		if (!runUntil(() -> findShown(name) != null, maxSeconds))
			throw new AssertionError("no visible actor '" + name + "' on " + screen());
		return findShown(name);
	}

	/** The named actor that is on screen, topmost stage and last drawn first; null when none is. */
	@SuppressWarnings("unchecked")
	public <T extends Actor> T findShown(String name) {
		Object screen = screen();
		if (!(screen instanceof StageScreen)) return null;
		PausableStage[] stages = ((StageScreen) screen).getStages().toArray(PausableStage.class);
		for (int i = stages.length - 1; i >= 0; i--) {
			Actor actor = shownIn(stages[i].getRoot(), name);
			if (actor != null) return (T) actor;
		}
		return null;
	}

	private static Actor shownIn(Actor actor, String name) {
		if (!actor.isVisible()) return null;
		if (actor instanceof Group) {
			Actor[] children = ((Group) actor).getChildren().toArray(Actor.class);
			for (int i = children.length - 1; i >= 0; i--) {
				Actor found = shownIn(children[i], name);
				if (found != null) return found;
			}
		}
		return name.equals(actor.getName()) ? actor : null;
	}

	public static boolean shown(Actor actor) {
		for (Actor a = actor; a != null; a = a.getParent())
			if (!a.isVisible()) return false;
		return actor != null && actor.getStage() != null;
	}

	/** Taps the named actor's centre, as a finger would, then lets the game react. */
	public void tap(String name) {
		tap(waitFor(name, 10));
	}

	public void tap(Actor actor) {
		Vector2 p = centre(actor);
		tapAt(p.x, p.y);
	}

	/** A tap at stage coordinates (y up). */
	public void tapAt(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(0.1f);
		touch(MotionEvent.ACTION_UP, x, y);
		run(0.5f);
	}

	/** Drags the actor's centre to the given stage point in small steps, then lifts the finger. */
	public void drag(Actor actor, float toX, float toY) {
		Vector2 p = centre(actor);
		dragFrom(p.x, p.y, toX, toY);
	}

	public void dragFrom(float x, float y, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(0.05f);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x + (toX - x) * i / 10, y + (toY - y) * i / 10);
			run(0.05f);
		}
		touch(MotionEvent.ACTION_UP, toX, toY);
		run(0.5f);
	}

	/** Holds a finger down at the actor's centre for the given time, then lifts it. */
	public void hold(Actor actor, float seconds) {
		Vector2 p = centre(actor);
		touch(MotionEvent.ACTION_DOWN, p.x, p.y);
		run(seconds);
		touch(MotionEvent.ACTION_UP, p.x, p.y);
		run(0.2f);
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(0.5f);
	}

	public static Vector2 centre(Actor actor) {
		return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
	}

	/** One touch event of the first finger at stage coordinates (y up); run frames for the game to see it. */
	public void touch(int action, float stageX, float stageY) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, stageX, HEIGHT - stageY, 0);
		gameView().dispatchTouchEvent(event);
		event.recycle();
	}

	private View gameView() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * A real process starts with none of the game's singletons; Robolectric runs every test in one
	 * process, so the ones a launch creates are dropped here.
	 */
	@SuppressWarnings("unchecked")
	private static void resetStatics() {
		if (Gdx.app == null) return; // no game ran in this process yet
		set("com.bradetor.criminal.dialog.DialogManager", "instance", null);
		set("com.bradetor.criminal.EnergyPanel", "instance", null);
		set("com.bradetor.criminal.progress.SaveData", "avatarInstance", null);
		set("com.bradetor.criminal.casescreen.CaseList", "focusOn", null);
		try {
			Class<?> counters = Class.forName("com.bradetor.util.CounterStore");
			Field timer = counters.getDeclaredField("timer");
			timer.setAccessible(true);
			if (timer.get(null) != null) ((java.util.Timer) timer.get(null)).cancel();
			Field map = counters.getDeclaredField("counters");
			map.setAccessible(true);
			((java.util.Map<?, ?>) map.get(null)).clear();
			// every engine Timer of the earlier game (EnergyPanel's and others') drops its tasks
			Field timers = com.badlogic.gdx.utils.Timer.class.getDeclaredField("instances");
			timers.setAccessible(true);
			for (com.badlogic.gdx.utils.Timer t : (com.badlogic.gdx.utils.Array<com.badlogic.gdx.utils.Timer>) timers.get(null))
				t.clear();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void set(String className, String field, Object value) {
		try {
			Field f = Class.forName(className).getDeclaredField(field);
			f.setAccessible(true);
			f.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
