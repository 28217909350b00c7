// Stand-in for the libGDX engine class Interpolation, written from the game's calls, with the
// real curves. Obfuscated spellings the game reads: B=elasticIn, C=elasticOut, D=swing,
// F=swingOut, G=bounce, c=pow2, d=pow2In, e_3=pow2Out, u=exp5, x=circle, y=circleIn, z=circleOut;
// a(float)=apply(float).
package com.badlogic.gdx.math;

public abstract class Interpolation {
	/** a: alpha from 0 to 1. */
	public abstract float apply(float a);

	public float a(float a) {
		return apply(a);
	}

	public static final Interpolation pow2 = new Interpolation() {
		public float apply(float a) {
			if (a <= 0.5f) return (float)Math.pow(a * 2, 2) / 2;
			return (float)Math.pow((a - 1) * 2, 2) / -2 + 1;
		}
	};

	public static final Interpolation pow2In = new Interpolation() {
		public float apply(float a) {
			return (float)Math.pow(a, 2);
		}
	};

	public static final Interpolation pow2Out = new Interpolation() {
		public float apply(float a) {
			return (float)Math.pow(a - 1, 2) * -1 + 1;
		}
	};

	public static final Interpolation exp5 = new Interpolation() {
		private final float value = 2, power = 5;
		private final float min = (float)Math.pow(value, -power), scale = 1 / (1 - min);

		public float apply(float a) {
			if (a <= 0.5f) return ((float)Math.pow(value, power * (a * 2 - 1)) - min) * scale / 2;
			return (2 - ((float)Math.pow(value, -power * (a * 2 - 1)) - min) * scale) / 2;
		}
	};

	public static final Interpolation elasticIn = new Interpolation() {
		private final float value = 2, power = 10, bounces = 6 * (float)Math.PI, scale = 1;

		public float apply(float a) {
			if (a >= 0.99) return 1;
			return (float)Math.pow(value, power * (a - 1)) * (float)Math.sin(a * bounces) * scale;
		}
	};

	public static final Interpolation elasticOut = new Interpolation() {
		private final float value = 2, power = 10, bounces = 7 * (float)Math.PI * -1, scale = 1;

		public float apply(float a) {
			if (a == 0) return 0;
			a = 1 - a;
			return 1 - (float)Math.pow(value, power * (a - 1)) * (float)Math.sin(a * bounces) * scale;
		}
	};

	public static final Interpolation swing = new Interpolation() {
		private final float scale = 1.5f * 2;

		public float apply(float a) {
			if (a <= 0.5f) {
				a *= 2;
				return a * a * ((scale + 1) * a - scale) / 2;
			}
			a--;
			a *= 2;
			return a * a * ((scale + 1) * a + scale) / 2 + 1;
		}
	};

	public static final Interpolation swingOut = new Interpolation() {
		private final float scale = 2;

		public float apply(float a) {
			a--;
			return a * a * ((scale + 1) * a + scale) + 1;
		}
	};

	/** Bounces 4 times at both ends. */
	public static final Interpolation bounce = new Interpolation() {
		private final float[] widths = {0.34f * 2, 0.34f, 0.2f, 0.15f};
		private final float[] heights = {1, 0.26f, 0.11f, 0.03f};

		private float bounceOut(float a) {
			if (a == 1) return 1;
			a += widths[0] / 2;
			float width = 0, height = 0;
			for (int i = 0, n = widths.length; i < n; i++) {
				width = widths[i];
				if (a <= width) {
					height = heights[i];
					break;
				}
				a -= width;
			}
			a /= width;
			float z = 4 / width * height * a;
			return 1 - (z - z * a) * width;
		}

		private float out(float a) {
			float test = a + widths[0] / 2;
			if (test < widths[0]) return test / (widths[0] / 2) - 1;
			return bounceOut(a);
		}

		public float apply(float a) {
			if (a <= 0.5f) return (1 - out(1 - a * 2)) / 2;
			return out(a * 2 - 1) / 2 + 0.5f;
		}
	};

	public static final Interpolation circle = new Interpolation() {
		public float apply(float a) {
			if (a <= 0.5f) {
				a *= 2;
				return (1 - (float)Math.sqrt(1 - a * a)) / 2;
			}
			a--;
			a *= 2;
			return ((float)Math.sqrt(1 - a * a) + 1) / 2;
		}
	};

	public static final Interpolation circleIn = new Interpolation() {
		public float apply(float a) {
			return 1 - (float)Math.sqrt(1 - a * a);
		}
	};

	public static final Interpolation circleOut = new Interpolation() {
		public float apply(float a) {
			a--;
			return (float)Math.sqrt(1 - a * a);
		}
	};

	public static final Interpolation B = elasticIn;
	public static final Interpolation C = elasticOut;
	public static final Interpolation D = swing;
	public static final Interpolation F = swingOut;
	public static final Interpolation G = bounce;
	public static final Interpolation c = pow2;
	public static final Interpolation d = pow2In;
	public static final Interpolation e_3 = pow2Out;
	public static final Interpolation u = exp5;
	public static final Interpolation x = circle;
	public static final Interpolation y = circleIn;
	public static final Interpolation z = circleOut;
}
