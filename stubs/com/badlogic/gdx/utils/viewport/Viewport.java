// Stand-in for the libGDX engine class Viewport, written from the game's calls.
// No GL viewport or camera matrices: it keeps the screen bounds and world size and does the
// screen-to-world maths of a camera centred on the world.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

public abstract class Viewport {
	private float worldWidth, worldHeight;
	private int screenX, screenY, screenWidth, screenHeight;
	private float cameraX, cameraY;

	public abstract void update(int screenWidth, int screenHeight, boolean centerCamera);

	/** Centres the camera on the world when asked. */
	public void apply(boolean centerCamera) {
		if (centerCamera) {
			cameraX = worldWidth / 2;
			cameraY = worldHeight / 2;
		}
	}

	/** Converts screen coordinates (origin top left, y down) to world coordinates (y up). */
	public Vector2 unproject(Vector2 screenCoords) {
		int fullHeight = Gdx.graphics != null ? Gdx.graphics.getHeight() : screenY + screenHeight;
		float x = screenCoords.x - screenX;
		float y = fullHeight - screenCoords.y - 1 - screenY;
		float worldX = cameraX + (2 * x / screenWidth - 1) * worldWidth / 2;
		float worldY = cameraY + (2 * y / screenHeight - 1) * worldHeight / 2;
		screenCoords.set(worldX, worldY);
		return screenCoords;
	}

	public void setWorldSize(float worldWidth, float worldHeight) {
		this.worldWidth = worldWidth;
		this.worldHeight = worldHeight;
	}

	public void setScreenBounds(int screenX, int screenY, int screenWidth, int screenHeight) {
		this.screenX = screenX;
		this.screenY = screenY;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	public int getScreenX() {
		return screenX;
	}

	public int getScreenY() {
		return screenY;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}
}
