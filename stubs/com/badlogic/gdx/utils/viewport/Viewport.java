// Stand-in for the libGDX engine class Viewport, written from the game's calls. The game only makes
// a ScreenViewport, so world units are screen pixels: no camera, no GL viewport.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.math.Vector2;

public class Viewport {
	private int height;

	public void update(int screenWidth, int screenHeight, boolean centerCamera) {
		height = screenHeight;
	}

	/** Screen coordinates (y down) to world coordinates (y up). */
	public Vector2 unproject(Vector2 point) {
		point.y = height - point.y;
		return point;
	}
}
