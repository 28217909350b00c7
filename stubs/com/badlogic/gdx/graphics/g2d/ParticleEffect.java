// Stand-in for the libGDX engine class ParticleEffect, written from the game's calls. There is no
// particle simulation here (util/ParticleEffectActor runs it on the emitters' fields). load() reads
// a plain text file: emitters are separated by blank lines; an emitter's first line is its name, and
// the lines after it may be libGDX .p lines ("- Section -", "key: value", and the image file name
// after "- Image Path -"); see ParticleEmitter (g) for the values read. An empty file has no
// emitters. Obfuscated spellings: field a = emitters, a(float, float) = setPosition.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;

public class ParticleEffect {
	public final Array<g> a = new Array<g>(8);

	public void load(FileHandle effectFile, TextureAtlas atlas) {
		a.clear();
		BufferedReader reader = new BufferedReader(effectFile.reader(), 512);
		try {
			Array<String> lines = new Array<String>();
			while (true) {
				String line = reader.readLine();
				if (line == null || line.trim().length() == 0) {
					if (lines.size > 0) a.add(new g(lines, atlas));
					lines = new Array<String>();
					if (line == null) break;
				} else {
					lines.add(line.trim());
				}
			}
		} catch (IOException ex) {
			throw new GdxRuntimeException("Error loading effect: " + effectFile, ex);
		} finally {
			try {
				reader.close();
			} catch (IOException ignored) {
			}
		}
	}

	public void setPosition(float x, float y) {
		for (int i = 0; i < a.size; i++)
			a.get(i).setPosition(x, y);
	}

	public void a(float x, float y) {
		setPosition(x, y);
	}
}
