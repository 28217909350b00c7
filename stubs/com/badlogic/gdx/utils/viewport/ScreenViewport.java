// Stand-in for the libGDX engine class ScreenViewport, written from the game's calls.
// World units are screen pixels (times unitsPerPixel).
package com.badlogic.gdx.utils.viewport;

public class ScreenViewport extends Viewport {
	private float unitsPerPixel = 1;

	public void update(int screenWidth, int screenHeight, boolean centerCamera) {
		setScreenBounds(0, 0, screenWidth, screenHeight);
		setWorldSize(screenWidth * unitsPerPixel, screenHeight * unitsPerPixel);
		apply(centerCamera);
	}
}
