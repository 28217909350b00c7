// Stand-in for the libGDX engine class BitmapFont, written from the game's calls. No glyphs are
// drawn: the font has plain fixed metrics and a placeholder page texture. Any existing file is
// accepted as the font file. Obfuscated spellings: field a = data, a() = getRegion, and
// BitmapFontData's field p = markupEnabled.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class BitmapFont {
	public final BitmapFontData a = new BitmapFontData();
	private final TextureRegion region = new TextureRegion(new Texture(256, 256));
	private final Color color = new Color(1, 1, 1, 1);

	public BitmapFont() {
	}

	public BitmapFont(FileHandle fontFile) {
		if (!fontFile.exists()) throw new GdxRuntimeException("Error loading font file: " + fontFile);
	}

	public TextureRegion getRegion() {
		return region;
	}

	public TextureRegion a() {
		return getRegion();
	}

	public float getLineHeight() {
		return a.lineHeight * a.scaleY;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color.set(color);
	}

	/** Draws nothing (no glyphs), but checks the batch is drawing, as a real draw would. */
	public void draw(a batch, CharSequence str, float x, float y) {
		batch.draw(region, x, y, 0, 0);
	}

	public void dispose() {
	}

	public static class BitmapFontData {
		public float lineHeight = 24, capHeight = 16, spaceWidth = 12;
		public float scaleX = 1, scaleY = 1;
		/** markupEnabled */
		public boolean p;

		public void setScale(float scaleX, float scaleY) {
			this.scaleX = scaleX;
			this.scaleY = scaleY;
		}
	}
}
