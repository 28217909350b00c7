// Stand-in for the libGDX engine interface Graphics, written from the game's calls. Obfuscated
// spellings: a() = isGL20Available, c() = getWidth, d() = getHeight, e() = getDeltaTime.
package com.badlogic.gdx;

public interface Graphics {
	int getWidth();

	int getHeight();

	float getDeltaTime();

	default boolean isGL20Available() {
		return true;
	}

	default boolean a() {
		return isGL20Available();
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
