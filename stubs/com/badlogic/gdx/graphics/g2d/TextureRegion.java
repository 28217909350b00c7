// Stand-in for the libGDX engine class TextureRegion, written from the game's calls. The game reads
// its fields under the obfuscated names, so they are the storage: w = texture, B = regionWidth,
// C = regionHeight.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
	public Texture w;
	public int B, C;
	private int regionX, regionY;

	public TextureRegion() {
	}

	public TextureRegion(Texture texture) {
		setRegion(texture);
	}

	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		setRegion(texture, x, y, width, height);
	}

	public void setRegion(Texture texture) {
		setRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
	}

	public void setRegion(Texture texture, int x, int y, int width, int height) {
		w = texture;
		regionX = x;
		regionY = y;
		B = width;
		C = height;
	}

	public void setRegion(TextureRegion region, int x, int y, int width, int height) {
		setRegion(region.w, region.regionX + x, region.regionY + y, width, height);
	}

	public Texture getTexture() {
		return w;
	}

	public int getRegionWidth() {
		return B;
	}

	public int getRegionHeight() {
		return C;
	}
}
