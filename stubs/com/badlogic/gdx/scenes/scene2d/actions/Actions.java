// Stand-in for the libGDX engine class Actions, written from the game's calls.
// Each factory is declared under its real name and the obfuscated name the game writes:
// a(float,float)=alpha, a(Color,float,Interpolation)=color, a(float)=delay,
// a(float,float,float,Interpolation)=moveTo, a(int,Action)=repeat, a(float,float,Interpolation)=rotateTo,
// a(Runnable)=run, a(Action...)=sequence, a(Class)=action, b(Action)=forever,
// b(float,float,float,Interpolation)=moveBy, b(Action...)=parallel, b(float,float,Interpolation)=rotateBy,
// c(float,float,float,Interpolation)=scaleTo. The pool is not rebuilt: action() makes a new instance.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.f.a.a.k;
import com.badlogic.gdx.f.a.a.o;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;

public class Actions {
	/** A new action of the type. */
	public static <T extends Action> T action(Class<T> type) {
		try {
			return type.getDeclaredConstructor().newInstance();
		} catch (Exception ex) {
			throw new RuntimeException("Cannot create action: " + type.getName(), ex);
		}
	}

	public static <T extends Action> T a(Class<T> type) {
		return action(type);
	}

	public static AlphaAction alpha(float a, float duration) {
		AlphaAction action = action(AlphaAction.class);
		action.setAlpha(a);
		action.setDuration(duration);
		return action;
	}

	public static AlphaAction a(float a, float duration) {
		return alpha(a, duration);
	}

	public static ColorAction color(Color color, float duration, Interpolation interpolation) {
		ColorAction action = action(ColorAction.class);
		action.setEndColor(color);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	public static ColorAction a(Color color, float duration, Interpolation interpolation) {
		return color(color, duration, interpolation);
	}

	public static DelayAction delay(float duration) {
		DelayAction action = action(DelayAction.class);
		action.setDuration(duration);
		return action;
	}

	public static DelayAction a(float duration) {
		return delay(duration);
	}

	public static MoveToAction moveTo(float x, float y, float duration) {
		return moveTo(x, y, duration, null);
	}

	public static MoveToAction moveTo(float x, float y, float duration, Interpolation interpolation) {
		MoveToAction action = action(MoveToAction.class);
		action.setPosition(x, y);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	public static MoveToAction a(float x, float y, float duration, Interpolation interpolation) {
		return moveTo(x, y, duration, interpolation);
	}

	public static MoveByAction moveBy(float amountX, float amountY) {
		return moveBy(amountX, amountY, 0, null);
	}

	public static MoveByAction moveBy(float amountX, float amountY, float duration) {
		return moveBy(amountX, amountY, duration, null);
	}

	public static MoveByAction moveBy(float amountX, float amountY, float duration, Interpolation interpolation) {
		MoveByAction action = action(MoveByAction.class);
		action.setAmount(amountX, amountY);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	public static MoveByAction b(float amountX, float amountY, float duration, Interpolation interpolation) {
		return moveBy(amountX, amountY, duration, interpolation);
	}

	public static ScaleToAction scaleTo(float x, float y) {
		return scaleTo(x, y, 0, null);
	}

	public static ScaleToAction scaleTo(float x, float y, float duration) {
		return scaleTo(x, y, duration, null);
	}

	public static ScaleToAction scaleTo(float x, float y, float duration, Interpolation interpolation) {
		ScaleToAction action = action(ScaleToAction.class);
		action.setScale(x, y);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	public static ScaleToAction c(float x, float y, float duration, Interpolation interpolation) {
		return scaleTo(x, y, duration, interpolation);
	}

	public static RotateToAction rotateTo(float rotation, float duration, Interpolation interpolation) {
		RotateToAction action = action(RotateToAction.class);
		action.setRotation(rotation);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	public static RotateToAction a(float rotation, float duration, Interpolation interpolation) {
		return rotateTo(rotation, duration, interpolation);
	}

	public static RotateByAction rotateBy(float rotationAmount, float duration) {
		return rotateBy(rotationAmount, duration, null);
	}

	public static RotateByAction rotateBy(float rotationAmount, float duration, Interpolation interpolation) {
		RotateByAction action = action(RotateByAction.class);
		return rotateBy(action, rotationAmount, duration, interpolation);
	}

	public static k b(float rotationAmount, float duration, Interpolation interpolation) {
		return rotateBy(action(k.class), rotationAmount, duration, interpolation);
	}

	private static <T extends RotateByAction> T rotateBy(T action, float rotationAmount, float duration,
		Interpolation interpolation) {
		action.setAmount(rotationAmount);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	public static RunnableAction run(Runnable runnable) {
		RunnableAction action = action(RunnableAction.class);
		action.setRunnable(runnable);
		return action;
	}

	public static RunnableAction a(Runnable runnable) {
		return run(runnable);
	}

	public static SequenceAction sequence(Action... actions) {
		return fill(action(SequenceAction.class), actions);
	}

	public static o a(Action... actions) {
		return fill(action(o.class), actions);
	}

	public static ParallelAction parallel(Action... actions) {
		return fill(action(ParallelAction.class), actions);
	}

	public static ParallelAction b(Action... actions) {
		return parallel(actions);
	}

	private static <T extends ParallelAction> T fill(T action, Action[] actions) {
		for (Action each : actions)
			action.addAction(each);
		return action;
	}

	/** count RepeatAction.FOREVER (-1) repeats without end. */
	public static RepeatAction repeat(int count, Action repeatedAction) {
		RepeatAction action = action(RepeatAction.class);
		action.setCount(count);
		action.setAction(repeatedAction);
		return action;
	}

	public static RepeatAction a(int count, Action repeatedAction) {
		return repeat(count, repeatedAction);
	}

	public static RepeatAction forever(Action repeatedAction) {
		return repeat(RepeatAction.FOREVER, repeatedAction);
	}

	public static RepeatAction b(Action repeatedAction) {
		return forever(repeatedAction);
	}
}
