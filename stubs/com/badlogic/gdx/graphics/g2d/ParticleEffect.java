// Stand-in for the libGDX engine class ParticleEffect, written from the game's calls. There is no
// particle simulation or drawing here (util/ParticleEffectActor runs the emitters through their
// fields). load() makes one emitter for each image the file names ("- Image Path -").
// Obfuscated spellings: field a = emitters, a(float, float) = setPosition.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class ParticleEffect {
	public final Array<ParticleEmitter> a = new Array<ParticleEmitter>();

	public void load(FileHandle effectFile, TextureAtlas atlas) {
		// Only counts image lines; libGDX also reads each emitter's settings and images.
		for (String line : effectFile.readString().split("\n"))
			if (line.trim().equals("- Image Path -")) a.add(new ParticleEmitter());
	}

	public void setPosition(float x, float y) {
	}

	public void a(float x, float y) {
	}
}
