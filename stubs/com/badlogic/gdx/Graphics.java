// Stand-in for the libGDX engine interface Graphics, written from the game's calls. Obfuscated
// spellings: a() = isGL20Available (always), c() = getWidth, d() = getHeight, e() = getDeltaTime.
package com.badlogic.gdx;

public interface Graphics {
	int getWidth();

	int getHeight();

	float getDeltaTime();

	default boolean a() {
		return true;
	}

	default int c() {
		return getWidth();
	}

	default int d() {
		return getHeight();
	}

	default float e() {
		return getDeltaTime();
	}
}
