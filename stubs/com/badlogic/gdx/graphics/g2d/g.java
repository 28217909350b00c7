// Stand-in for the libGDX engine class ParticleEmitter (obfuscated name g, the only name the game
// writes), written from the game's calls. util/ParticleEffectActor updates the emitter itself through
// its internals, so they are public under the obfuscated names: a = emissionValue, b = accumulator,
// d = particles, e_3 = minParticleCount, f_3 = maxParticleCount, j = activeCount, k = active,
// l = firstUpdate, m = allowCompletion, n = emission, o = emissionDiff, p = emissionDelta,
// q = duration, r = durationTimer, s = delay, t = delayTimer, v = continuous, w = additive,
// x = premultipliedAlpha, y = cleansUpBlendFunction; a() = restart, a(int) = addParticles,
// b(int) = activateParticle, a(Particle, float, int) = updateParticle. Particles only age (no
// motion, no drawing). Values read from the effect file, with their defaults:
// "- Delay -" active/lowMin (off), "- Duration -" lowMin (1000 ms), "- Count -" min/max (0/20),
// "- Emission -" lowMin/highMin (20/20 per second), "- Life -" highMin (500 ms),
// "- Options -" continuous/additive/premultipliedAlpha (true/true/false), "- Image Path -" a file
// name whose name without extension is looked up in the atlas.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.utils.Array;

import java.util.HashMap;

public class g {
	public final ScaledNumericValue a = new ScaledNumericValue();
	public float b;
	public b[] d;
	public int e_3, f_3;
	public int j;
	public boolean[] k;
	public boolean l = true, m;
	public int n, o, p;
	public float q = 1, r, s, t;
	public boolean v, w, x, y = true;
	private final String name;
	private final TextureRegion region;
	private final boolean delayActive;
	private final float delayValue, durationValue, lifeValue;
	private float positionX, positionY;

	g(Array<String> lines, TextureAtlas atlas) {
		name = lines.get(0);
		HashMap<String, String> values = new HashMap<String, String>();
		String section = "", imagePath = null;
		for (int i = 1; i < lines.size; i++) {
			String line = lines.get(i);
			if (line.startsWith("- ") && line.endsWith(" -")) {
				section = line.substring(2, line.length() - 2).trim();
			} else if (line.indexOf(':') != -1) {
				String[] pair = line.split(":", 2);
				values.put(section + "." + pair[0].trim(), pair[1].trim());
			} else if (section.equals("Image Path") && imagePath == null) {
				imagePath = line;
			}
		}
		delayActive = Boolean.parseBoolean(value(values, "Delay.active", "false"));
		delayValue = Float.parseFloat(value(values, "Delay.lowMin", "0"));
		durationValue = Float.parseFloat(value(values, "Duration.lowMin", "1000"));
		e_3 = Integer.parseInt(value(values, "Count.min", "0"));
		f_3 = Integer.parseInt(value(values, "Count.max", "20"));
		a.low = Float.parseFloat(value(values, "Emission.lowMin", "20"));
		a.high = Float.parseFloat(value(values, "Emission.highMin", "20"));
		lifeValue = Float.parseFloat(value(values, "Life.highMin", "500"));
		v = Boolean.parseBoolean(value(values, "Options.continuous", "true"));
		w = Boolean.parseBoolean(value(values, "Options.additive", "true"));
		x = Boolean.parseBoolean(value(values, "Options.premultipliedAlpha", "false"));
		TextureRegion found = null;
		if (imagePath != null && atlas != null) {
			String file = imagePath.replace('\\', '/');
			file = file.substring(file.lastIndexOf('/') + 1);
			found = atlas.findRegion(file.lastIndexOf('.') == -1 ? file : file.substring(0, file.lastIndexOf('.')));
		}
		region = found;
		d = new b[f_3];
		k = new boolean[f_3];
	}

	private static String value(HashMap<String, String> values, String key, String defaultValue) {
		String value = values.get(key);
		return value == null ? defaultValue : value;
	}

	public String getName() {
		return name;
	}

	public void setPosition(float x, float y) {
		positionX = x;
		positionY = y;
	}

	/** restart() */
	public void a() {
		s = delayActive ? delayValue : 0;
		t = 0;
		r -= q;
		q = durationValue;
		n = (int) a.low;
		o = (int) a.high - n;
	}

	/** addParticles(int count) */
	public void a(int count) {
		count = Math.min(count, f_3 - j);
		if (count <= 0) return;
		int index = 0;
		outer:
		for (int i = 0; i < count; i++) {
			for (; index < k.length; index++) {
				if (!k[index]) {
					b(index);
					k[index++] = true;
					continue outer;
				}
			}
			break;
		}
		j += count;
	}

	/** activateParticle(int index) */
	public void b(int index) {
		if (d[index] == null) d[index] = new b(region);
		d[index].currentLife = d[index].life = (int) lifeValue;
		d[index].x = positionX;
		d[index].y = positionY;
	}

	/** updateParticle(Particle, float delta, int deltaMillis): false once the particle's life is over. */
	public boolean a(b particle, float delta, int deltaMillis) {
		int life = particle.currentLife - deltaMillis;
		if (life <= 0) return false;
		particle.currentLife = life;
		return true;
	}

	/** ParticleEmitter.Particle */
	public static class b {
		public int life, currentLife;
		public float x, y;
		private final TextureRegion region;

		b(TextureRegion region) {
			this.region = region;
		}

		/** draw(Batch) */
		public void a(a batch) {
			if (region != null) batch.draw(region, x, y, region.getRegionWidth(), region.getRegionHeight());
		}
	}

	/** ScaledNumericValue with a flat timeline: getScale is 1 over the whole duration. */
	public static class ScaledNumericValue {
		public float low, high;

		/** getScale(float percent) */
		public float a(float percent) {
			return 1;
		}
	}
}
