// Stand-in for the libGDX engine class Interpolation, written from the game's calls: the easing
// curves the game names, each made from a curve f rising from f(0) = 0 to f(1) = 1. "in" uses f as
// it is, "out" runs it backwards (1 - f(1 - t)), "in-out" runs f over the first half and the out
// form over the second. Apart from pow2Out, the game reads the curves under obfuscated names.
package com.badlogic.gdx.math;

public abstract class Interpolation {
	public abstract float apply(float t);

	private interface Curve {
		float at(float t);
	}

	private static Interpolation in(Curve f) {
		return new Interpolation() {
			public float apply(float t) {
				return f.at(t);
			}
		};
	}

	private static Interpolation out(Curve f) {
		return in(t -> 1 - f.at(1 - t));
	}

	private static Interpolation inOut(Curve f) {
		return in(t -> t <= 0.5f ? f.at(2 * t) / 2 : 1 - f.at(2 - 2 * t) / 2);
	}

	private static final Curve square = t -> t * t;

	/** A quarter circle. */
	private static final Curve circle = t -> 1 - (float) Math.sqrt(1 - t * t);

	/** 2 to the power 5t, lowered and scaled to run from 0 to 1. */
	private static final Curve exp5 = t -> ((float) Math.pow(2, 5 * t) - 1) / 31;

	/** A cubic that first dips below 0, deeper for a larger k, then rises to 1. */
	private static Curve back(float k) {
		return t -> t * t * ((k + 1) * t - k);
	}

	/** Swings three times, growing as 2 to the power 10t, lowered and scaled to run from 0 to 1. */
	private static final Curve elastic = t -> (float) ((Math.pow(2, 10 * t) * Math.cos(6 * Math.PI * (1 - t)) - 1) / 1023);

	/** A ball's height, the time running backwards: dropped from 1 it falls for 4/11, then bounces
	 * three times, each bounce half as long and a quarter as high as the one before. */
	private static final Curve bounce = t -> {
		float s = 1 - t + 4 / 11f, half = 4 / 11f, top = 1; // s: time along the arcs, from the first top
		for (int i = 0; i < 3 && s > 2 * half; i++) {
			s -= 2 * half;
			half /= 2;
			top /= 4;
		}
		float off = s / half - 1; // -1 to 1 across the arc
		return top * (1 - off * off);
	};

	/** elasticIn */
	public static final Interpolation B = in(elastic);
	/** elasticOut */
	public static final Interpolation C = out(elastic);
	/** swing */
	public static final Interpolation D = inOut(back(3));
	/** swingOut */
	public static final Interpolation F = out(back(2));
	/** bounce */
	public static final Interpolation G = inOut(bounce);
	/** pow2 */
	public static final Interpolation c = inOut(square);
	/** pow2In */
	public static final Interpolation d = in(square);
	public static final Interpolation pow2Out = out(square);
	/** exp5 */
	public static final Interpolation u = inOut(exp5);
	/** circle */
	public static final Interpolation x = inOut(circle);
	/** circleIn */
	public static final Interpolation y = in(circle);
	/** circleOut */
	public static final Interpolation z = out(circle);
}
