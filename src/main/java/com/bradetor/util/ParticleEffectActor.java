/*
 * Advances a ParticleEffect's emitters by hand inside draw, treating parentAlpha as a frame step.
 * Each call adds parentAlpha to elapsed, and once elapsed passes 59 every emitter is restarted.
 * The step is turned into delta = parentAlpha / 60 and then into whole milliseconds for each
 * emitter. With less than one millisecond built up, an emitter only draws its active particles;
 * otherwise it updates them, drops the dead ones, and emits new ones at its current rate, keeping
 * at least minParticleCount active.
 */
package com.bradetor.util;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;

public final class ParticleEffectActor extends Actor {
	/**
	 * Starting above 59 makes the very first draw restart every emitter.
	 */
	float elapsed = 59.1F;
	com.badlogic.gdx.graphics.g2d.ParticleEffect effect;

	public ParticleEffectActor(com.badlogic.gdx.graphics.g2d.ParticleEffect effect) {
		this.effect = effect;
	}

	@Override
	public final void draw(Batch spriteBatch, float parentAlpha) {
		// 累计超过59后重新启动所有发射器
		if (elapsed > 59.0F) {
			com.badlogic.gdx.graphics.g2d.ParticleEffect particleEffect = effect;
			int emitterCount = particleEffect.a.b;
			for (int i = 0; i < emitterCount; i++) {
				ParticleEmitter emitter = particleEffect.a.a(i);
				emitter.l = true;
				emitter.m = false;
				emitter.a();
			}
			elapsed = 0;
		}
		// With parentAlpha 1 on each call, the emitters restart once every 60 calls.
		elapsed += parentAlpha;
		com.badlogic.gdx.graphics.g2d.ParticleEffect particleEffect = effect;
		float delta = parentAlpha / 60.0F;
		int emitterCount = particleEffect.a.b;
		for (int i = 0; i < emitterCount; i++) {
			ParticleEmitter emitter = particleEffect.a.a(i);
			emitter.b += 1000.0F * delta;
			if (emitter.b < 1.0F) {
				// 不足1毫秒：只绘制，不更新粒子
				if (emitter.x) {
					spriteBatch.a(1, 771);
				} else if (emitter.w) {
					spriteBatch.a(770, 1);
				} else {
					spriteBatch.a(770, 771);
				}
				ParticleEmitter.Particle[] particles = emitter.d;
				boolean[] active = emitter.k;
				int length = active.length;
				for (int j = 0; j < length; j++) {
					if (active[j]) {
						particles[j].a(spriteBatch);
					}
				}
				if (emitter.y && (emitter.w || emitter.x)) {
					spriteBatch.a(770, 771);
				}
			} else {
				// With parentAlpha 1, emitter.b gains about 16.67; deltaMillis becomes 16 and
				// about 0.67 is carried into the next call.
				int deltaMillis = (int) emitter.b;
				emitter.b -= (float) deltaMillis;
				if (emitter.x) {
					spriteBatch.a(1, 771);
				} else if (emitter.w) {
					spriteBatch.a(770, 1);
				} else {
					spriteBatch.a(770, 771);
				}
				ParticleEmitter.Particle[] particles = emitter.d;
				boolean[] active = emitter.k;
				// A local count that drops for every particle whose update returns false; that
				// particle is marked inactive and the count is written back after the loop.
				int activeCount = emitter.j;
				int length = active.length;
				for (int j = 0; j < length; j++) {
					if (active[j]) {
						ParticleEmitter.Particle particle = particles[j];
						if (emitter.a(particle, delta, deltaMillis)) {
							particle.a(spriteBatch);
						} else {
							active[j] = false;
							activeCount--;
						}
					}
				}
				emitter.j = activeCount;
				if (emitter.y && (emitter.w || emitter.x)) {
					spriteBatch.a(770, 771);
				}
				// The spawn logic below stays skipped until emitter.t, which grows by deltaMillis,
				// reaches emitter.s.
				if (emitter.t < emitter.s) {
					emitter.t += (float) deltaMillis;
				} else {
					// Set to true on restart, so the first pass after a restart activates one free
					// slot, and only one.
					if (emitter.l) {
						emitter.l = false;
						int currentCount = emitter.j;
						if (currentCount != emitter.maxParticleCount) {
							boolean[] activeFlags = emitter.k;
							int flagCount = activeFlags.length;
							for (int j = 0; j < flagCount; j++) {
								if (!activeFlags[j]) {
									emitter.b(j);
									activeFlags[j] = true;
									emitter.j = currentCount + 1;
									break;
								}
							}
						}
					}
					if (emitter.r < emitter.q) {
						emitter.r += (float) deltaMillis;
					} else {
						// Once r reaches q, this emitter skips emission for the rest of the call
						// unless v is true and m is false, in which case emitter.a() is called and
						// emission goes on.
						if (!emitter.v || emitter.m) {
							continue;
						}
						emitter.a();
					}
					emitter.p += deltaMillis;
					float emissionRate = emitter.n + emitter.o * emitter.a.a(emitter.r / emitter.q);
					if (emissionRate > 0.0F) {
						float emissionDelay = 1000.0F / emissionRate;
						if (emitter.p >= emissionDelay) {
							// Never emits more than the free capacity maxParticleCount - activeCount. For
							// example, p 45 with delay 20 emits 2.
							int emitCount = Math.min((int) (emitter.p / emissionDelay), emitter.maxParticleCount - activeCount);
							// The whole emitted delays are subtracted and the remainder is kept: p
							// 45 with delay 20 emits 2 and carries 5.
							emitter.p = (int) (emitter.p - emitCount * emissionDelay);
							emitter.p = (int) (emitter.p % emissionDelay);
							emitter.a(emitCount);
						}
					}
					// Tops up to at least minParticleCount active particles.
					if (activeCount < emitter.minParticleCount) {
						emitter.a(emitter.minParticleCount - activeCount);
					}
				}
			}
		}
	}
}
