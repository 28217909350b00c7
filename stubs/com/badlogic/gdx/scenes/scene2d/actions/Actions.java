// Stand-in for the libGDX engine class Actions, written from the game's calls: static factories of
// new actions, under their real names and the obfuscated ones the game writes (each calls the real
// one): a(Class)=action, a(float,float)=alpha, a(Color,float,Interpolation)=color, a(float)=delay,
// a(float,float,float,Interpolation)=moveTo, a(int,Action)=repeat, a(float,float,Interpolation)=rotateTo,
// a(Runnable)=run, a(Action...)=sequence, b(Action)=forever, b(float,float,float,Interpolation)=moveBy,
// b(Action...)=parallel, b(float,float,Interpolation)=rotateBy, c(float,float,float,Interpolation)=scaleTo.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;

public class Actions {
	/** A new action of the type, for the caller to fill in. */
	public static <T extends Action> T action(Class<T> type) {
		try {
			// A fresh instance each call through the no-argument constructor; libGDX's
			// Actions.action takes one from a pool instead.
			return type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public static <T extends Action> T a(Class<T> type) {
		return action(type);
	}

	private static <T extends TemporalAction> T timed(T action, float duration, Interpolation interpolation) {
		action.f = duration;
		action.g = interpolation;
		return action;
	}

	public static AlphaAction alpha(float alpha, float duration) {
		AlphaAction action = new AlphaAction();
		action.d = alpha;
		return timed(action, duration, null);
	}

	public static AlphaAction a(float alpha, float duration) {
		return alpha(alpha, duration);
	}

	public static ColorAction color(Color color, float duration, Interpolation interpolation) {
		return timed(new ColorAction(color), duration, interpolation);
	}

	public static ColorAction a(Color color, float duration, Interpolation interpolation) {
		return color(color, duration, interpolation);
	}

	/**
	 * libGDX's delay returns a DelayAction, not a TemporalAction as here.
	 */
	public static TemporalAction delay(float duration) {
		return timed(new TemporalAction(), duration, null);
	}

	public static TemporalAction a(float duration) {
		return delay(duration);
	}

	public static MoveToAction moveTo(float x, float y, float duration) {
		return moveTo(x, y, duration, null);
	}

	public static MoveToAction moveTo(float x, float y, float duration, Interpolation interpolation) {
		return timed(new MoveToAction(x, y), duration, interpolation);
	}

	public static MoveToAction a(float x, float y, float duration, Interpolation interpolation) {
		return moveTo(x, y, duration, interpolation);
	}

	public static MoveByAction moveBy(float x, float y, float duration) {
		return moveBy(x, y, duration, null);
	}

	public static MoveByAction moveBy(float x, float y, float duration, Interpolation interpolation) {
		return timed(new MoveByAction(x, y), duration, interpolation);
	}

	public static MoveByAction b(float x, float y, float duration, Interpolation interpolation) {
		return moveBy(x, y, duration, interpolation);
	}

	public static ScaleToAction scaleTo(float x, float y) {
		return scaleTo(x, y, 0, null);
	}

	public static ScaleToAction scaleTo(float x, float y, float duration) {
		return scaleTo(x, y, duration, null);
	}

	public static ScaleToAction scaleTo(float x, float y, float duration, Interpolation interpolation) {
		return timed(new ScaleToAction(x, y), duration, interpolation);
	}

	public static ScaleToAction c(float x, float y, float duration, Interpolation interpolation) {
		return scaleTo(x, y, duration, interpolation);
	}

	public static RotateToAction rotateTo(float degrees, float duration, Interpolation interpolation) {
		return timed(new RotateToAction(degrees), duration, interpolation);
	}

	public static RotateToAction a(float degrees, float duration, Interpolation interpolation) {
		return rotateTo(degrees, duration, interpolation);
	}

	public static RotateByAction rotateBy(float degrees, float duration) {
		return timed(new RotateByAction(degrees), duration, null);
	}

	public static RotateByAction b(float degrees, float duration, Interpolation interpolation) {
		return timed(new RotateByAction(degrees), duration, interpolation);
	}

	public static RunnableAction run(Runnable runnable) {
		return new RunnableAction(runnable);
	}

	public static RunnableAction a(Runnable runnable) {
		return run(runnable);
	}

	public static SequenceAction sequence(Action... actions) {
		return new SequenceAction(actions);
	}

	public static SequenceAction a(Action... actions) {
		return sequence(actions);
	}

	public static ParallelAction parallel(Action... actions) {
		return new ParallelAction(actions);
	}

	public static ParallelAction b(Action... actions) {
		return parallel(actions);
	}

	public static RepeatAction repeat(int count, Action action) {
		return new RepeatAction(count, action);
	}

	public static RepeatAction a(int count, Action action) {
		return repeat(count, action);
	}

	public static RepeatAction forever(Action action) {
		return repeat(-1, action);
	}

	public static RepeatAction b(Action action) {
		return forever(action);
	}
}
