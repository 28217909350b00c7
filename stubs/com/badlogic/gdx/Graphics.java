// Stand-in for the libGDX engine interface Graphics, written from the game's calls. Obfuscated
// spelling: a() = isGL20Available (always).
package com.badlogic.gdx;

public interface Graphics {
	int getWidth();

	int getHeight();

	float getDeltaTime();

	default boolean a() {
		return true;
	}
}
