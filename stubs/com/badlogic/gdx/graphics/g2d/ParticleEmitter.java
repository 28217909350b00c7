// Stand-in for the libGDX engine class ParticleEmitter, written from the game's calls.
// util/ParticleEffectActor updates the emitter itself through its fields, so they are public (with
// minParticleCount and maxParticleCount) under the obfuscated names: a = emission scale, b = unspent
// milliseconds, d = particles, j = active count, k = active flags, l = first update, m = allow
// completion, n/o = emission rate and its spread, p = emission time, q/r = duration and its timer,
// s/t = delay and its timer, v = continuous, w = additive, x = premultiplied alpha, y = restore
// blending; a() = restart, a(int) = addParticles, b(int) = activateParticle,
// a(Particle, float, int) = updateParticle.
// Every emitter is the same: up to 20 particles of half a second each, 20 a second, without end.
// Particles only age; nothing is drawn.
package com.badlogic.gdx.graphics.g2d;

public class ParticleEmitter {
	private static final int MOST = 20;

	public final ScaledNumericValue a = new ScaledNumericValue();
	public float b;
	public final Particle[] d = new Particle[MOST];
	public int minParticleCount, maxParticleCount = MOST;
	public int j;
	public final boolean[] k = new boolean[MOST];
	public boolean l = true, m;
	public int n = 20, o, p;
	public float q = 1000, r, s, t;
	public boolean v = true, w = true, x, y = true;

	/** restart() */
	public void a() {
		r = 0;
		t = 0;
	}

	/** addParticles(int count): into free slots. */
	public void a(int count) {
		for (int i = 0; i < MOST && count > 0; i++)
			if (!k[i]) {
				b(i);
				k[i] = true;
				j++;
				count--;
			}
	}

	/** activateParticle(int index) */
	public void b(int index) {
		d[index] = new Particle();
	}

	/** updateParticle: false once the particle's life is over. */
	public boolean a(Particle particle, float delta, int deltaMillis) {
		// Only ages the particle; libGDX also moves, scales, rotates and tints it.
		particle.life -= deltaMillis;
		return particle.life > 0;
	}

	/** Half a second of life. */
	public static class Particle {
		int life = 500;

		/** draw(Batch) */
		public void a(Batch batch) {
		}
	}

	/** The emission's scale over the duration: flat. */
	public static class ScaledNumericValue {
		/** getScale(float percent) */
		public float a(float percent) {
			// Always 1; libGDX reads this value off the scaled timeline.
			return 1;
		}
	}
}
