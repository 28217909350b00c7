/*
 * Drives the real AndroidLauncher activity under Robolectric the way a player would. Time passes
 * only through idleFor on the paused main looper, in 16 ms frames, so every run, wait and gesture
 * is measured on the game's clock. Actors are looked up on the current StageScreen's stages,
 * topmost first, and gestures convert actor-local points into stage coordinates and then into
 * flipped screen coordinates. Each action then runs frames so the game can react before the caller
 * asserts. launch() must come first, since it clears static state left by an earlier game in the
 * same process.
 */
package com.bradetor.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradetor.criminal.android.AndroidLauncher;
import com.bradetor.util.MainGame;
import com.bradetor.util.PausableStage;
import com.bradetor.util.StageScreen;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the real AndroidLauncher under Robolectric as a player would: frames on the main looper,
 * touches on the game's view, the back key. Used by the tests and by the start (StartGame).
 */
public final class GameHarness {
	/**
	 * Height used to flip y between stage coordinates (y up) and view coordinates (y down); stage
	 * and view are taken to share it.
	 */
	public static final int HEIGHT = 800;
	/**
	 * Frame length in milliseconds, about 60 frames a second of looper time.
	 */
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
		// setup() takes the activity through create, start and resume, so the game view exists
		// when this returns.
		return new GameHarness(Robolectric.buildActivity(AndroidLauncher.class).setup());
	}

	/** Lets the game loop run for the given time of the game's clock. */
	public void run(float seconds) {
		// The loop ends at the first frame at or past the end time. For example, run(0.5f) means
		// 500 ms, which takes 32 frames of 16 ms.
		long end = SystemClock.uptimeMillis() + (long) (seconds * 1000);
		while (SystemClock.uptimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
		}
	}

	/** Runs frames until the condition holds; false when it does not within the time. */
	public boolean runUntil(BooleanSupplier condition, float maxSeconds) {
		long end = SystemClock.uptimeMillis() + (long) (maxSeconds * 1000);
		// The condition is checked before each frame, so one that already holds returns true
		// without running any frames.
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
		// A short run after the switch lets the new screen draw a few frames before the caller
		// uses it.
		run(0.1f);
		return type.cast(screen());
	}

	/** The actor at the end of a path of names on the current screen's stages (topmost stage first), each
	 * looked up inside the one before; null when absent. */
	public <T extends Actor> T find(String... path) {
		// The first name is searched anywhere under each stage root, and every later name is
		// looked up only inside the actor found for the name before it. With a single name, the
		// first match is returned.
		return in(onStages(root -> root.findActor(path[0])), Arrays.copyOfRange(path, 1, path.length));
	}

	/** The actor at the path of names inside the group, e.g. in(shop, "section_0", "button"). */
	@SuppressWarnings("unchecked")
	public static <T extends Actor> T in(Actor group, String... path) {
		Actor actor = group;
		for (String name : path)
			actor = ((Group) actor).findActor(name);
		return (T) actor;
	}

	/** The named actor, waiting for one to appear on screen (visible up its parents). */
	public <T extends Actor> T waitFor(String name, float maxSeconds) {
		// The lookup is repeated once the wait succeeds, so the actor returned is the one shown at
		// that moment.
		if (!runUntil(() -> findShown(name) != null, maxSeconds))
			throw new AssertionError("no visible actor '" + name + "' on " + screen());
		return findShown(name);
	}

	/** The named actor that is on screen, topmost stage and last drawn first; null when none is. */
	public <T extends Actor> T findShown(String name) {
		return onStages(root -> shownIn(root, name));
	}

	/** The first actor the lookup finds on the current screen's stages, topmost stage first. */
	@SuppressWarnings("unchecked")
	private <T extends Actor> T onStages(Function<Group, Actor> lookup) {
		Object screen = screen();
		// Screens that are not a StageScreen have no stages to search, so nothing is found on
		// them.
		if (!(screen instanceof StageScreen)) return null;
		com.badlogic.gdx.utils.Array<PausableStage> stages = ((StageScreen) screen).getStages();
		for (int i = stages.size - 1; i >= 0; i--) {
			Actor actor = lookup.apply(stages.get(i).getRoot());
			if (actor != null) return (T) actor;
		}
		return null;
	}

	/** The shown label whose text is the given word (a button's word), topmost first; null when none. */
	public <T extends Actor> T findShownText(String word) {
		// The match is on the label's exact full text; getText is a builder, so it is compared
		// through toString.
		return onStages(root -> shownIn(root, a -> a instanceof Label && word.equals(((Label) a).getText().toString())));
	}

	/** The named actor under this one (itself included) that is visible up to it, last drawn first. */
	public static Actor shownIn(Actor actor, String name) {
		return shownIn(actor, a -> name.equals(a.getName()));
	}

	/**
	 * A hidden actor hides its whole subtree. Children are searched depth-first from last to first
	 * before the actor itself, so a named group with a same-named child returns the child.
	 */
	private static Actor shownIn(Actor actor, Predicate<Actor> wanted) {
		if (!actor.isVisible()) return null;
		if (actor instanceof Group) {
			com.badlogic.gdx.utils.Array<Actor> children = ((Group) actor).getChildren();
			for (int i = children.size - 1; i >= 0; i--) {
				Actor found = shownIn(children.get(i), wanted);
				if (found != null) return found;
			}
		}
		return wanted.test(actor) ? actor : null;
	}

	/**
	 * Every actor from this one up to the root must be visible, and the actor must be on a stage.
	 * A detached actor is not shown, and null is not either.
	 */
	public static boolean shown(Actor actor) {
		for (Actor a = actor; a != null; a = a.getParent())
			if (!a.isVisible()) return false;
		return actor != null && actor.getStage() != null;
	}

	/** Taps the named actor's centre, as a finger would, then lets the game react. */
	public void tap(String name) {
		// Waits up to 10 s of game time for the actor to be shown, then taps it.
		tap(waitFor(name, 10));
	}

	public void tap(Actor actor) {
		tapIn(actor, actor.getWidth() / 2, actor.getHeight() / 2);
	}

	public void tap(Actor actor, int times) {
		for (int i = 0; i < times; i++) tap(actor);
	}

	/** Taps the point (x, y) of the actor's own coordinates, e.g. a button of a code-built row. */
	public void tapIn(Actor actor, float x, float y) {
		// localToStageCoordinates writes the result into the vector it is given and returns it.
		Vector2 p = actor.localToStageCoordinates(new Vector2(x, y));
		tapAt(p.x, p.y);
	}

	/** A tap at stage coordinates (y up). */
	public void tapAt(float x, float y) {
		// 0.1 s between down and up lets the game see the press before the release, and 0.5 s
		// afterwards lets it react.
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(0.1f);
		touch(MotionEvent.ACTION_UP, x, y);
		run(0.5f);
	}

	/** Drags a finger from one stage point to another in small steps, then lifts it. */
	public void dragFrom(float x, float y, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(0.05f);
		for (int i = 1; i <= 10; i++) {
			// The i-th move is at i/10 of the way. For example, from (440, 420) to (40, 420) the
			// first move is at x = 400.
			touch(MotionEvent.ACTION_MOVE, x + (toX - x) * i / 10, y + (toY - y) * i / 10);
			run(0.05f);
		}
		touch(MotionEvent.ACTION_UP, toX, toY);
		run(0.5f);
	}

	/** Holds a finger down at the actor's centre for the given time, then lifts it. */
	public void hold(Actor actor, float seconds) {
		holdIn(actor, actor.getWidth() / 2, actor.getHeight() / 2, seconds);
	}

	/** Holds a finger down at the point (x, y) of the actor's own coordinates, then lifts it. */
	public void holdIn(Actor actor, float x, float y, float seconds) {
		// The finger stays at one point for the whole hold, with no moves in between.
		Vector2 p = actor.localToStageCoordinates(new Vector2(x, y));
		touch(MotionEvent.ACTION_DOWN, p.x, p.y);
		run(seconds);
		touch(MotionEvent.ACTION_UP, p.x, p.y);
		run(0.2f);
	}

	/** Drags a finger about the point c: down at radius r and angle from (degrees), out to radius far (a drag
	 * starts there), then on by the given angle along that circle in steps of at most 5 degrees. */
	public void turn(Vector2 c, float r, float far, float from, float by) {
		Vector2 p = point(c, r, from);
		touch(MotionEvent.ACTION_DOWN, p.x, p.y);
		run(0.05f);
		// steps is 1 plus |by| / 5, rounded down, and the loop makes steps + 1 moves. For example,
		// by = 12 gives steps = 3, with moves at from, from + 4, from + 8 and from + 12. The first
		// move jumps from radius r to radius far at the same angle.
		int steps = 1 + (int) (Math.abs(by) / 5);
		for (int i = 0; i <= steps; i++) {
			p = point(c, far, from + by * i / steps);
			touch(MotionEvent.ACTION_MOVE, p.x, p.y);
			run(0.02f);
		}
		touch(MotionEvent.ACTION_UP, p.x, p.y);
		run(0.3f);
	}

	/** The point at radius r and angle degrees about c. */
	public static Vector2 point(Vector2 c, float r, float degrees) {
		return new Vector2(c.x + r * MathUtils.d(degrees), c.y + r * MathUtils.c(degrees));
	}

	public void back() {
		// Both a down and an up event are sent, as a full key press.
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
		// downTime and eventTime are both now. y is flipped into the view, so a stage y of 100
		// becomes 700.
		touch(MotionEvent.obtain(now, now, action, stageX, HEIGHT - stageY, 0));
	}

	/** Hands an event (screen coordinates, y down) to the game's view, then recycles it. */
	public void touch(MotionEvent event) {
		((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).dispatchTouchEvent(event);
		// The event goes back to the pool, so it must not be used after this call.
		event.recycle();
	}

	/**
	 * A real process starts with none of the game's singletons; Robolectric runs every test in one
	 * process, so the ones a launch creates are dropped here.
	 */
	private static void resetStatics() {
		// On the first launch nothing exists yet to drop.
		if (Gdx.app == null) return; // no game ran in this process yet
		set("com.bradetor.criminal.dialog.DialogManager", "instance", null);
		set("com.bradetor.criminal.EnergyPanel", "instance", null);
		set("com.bradetor.criminal.progress.SaveData", "avatarInstance", null);
		set("com.bradetor.criminal.casescreen.CaseList", "focusOn", null);
		try {
			Class<?> counters = Class.forName("com.bradetor.util.CounterStore");
			Field timer = counters.getDeclaredField("timer");
			timer.setAccessible(true);
			// The timer is cancelled only if one was created; the counter map is then emptied.
			if (timer.get(null) != null) ((java.util.Timer) timer.get(null)).cancel();
			Field map = counters.getDeclaredField("counters");
			map.setAccessible(true);
			((java.util.Map<?, ?>) map.get(null)).clear();
			// no engine Timer of the earlier game (EnergyPanel's, the shared one) runs any more
			Field timers = com.badlogic.gdx.utils.Timer.class.getDeclaredField("timers");
			timers.setAccessible(true);
			((java.util.List<?>) timers.get(null)).clear();
			set("com.badlogic.gdx.utils.Timer", "shared", null);
		} catch (ReflectiveOperationException e) {
			// A field that cannot be reached by reflection fails the launch instead of leaving old
			// state in place.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Writes a static field, which is why null is passed as the target.
	 */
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
