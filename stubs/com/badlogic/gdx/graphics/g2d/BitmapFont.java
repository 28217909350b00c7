// Stand-in for the libGDX engine class BitmapFont, written from the game's calls. No glyphs are
// drawn: every line is 24 high. Obfuscated spellings: field a = data, a() = getRegion, and
// BitmapFontData's field p = markupEnabled.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class BitmapFont {
	public final BitmapFontData a = new BitmapFontData();
	private final TextureRegion region = new TextureRegion(new Texture());

	public TextureRegion a() {
		return region;
	}

	public float getLineHeight() {
		// Always 24 here; libGDX returns the font file's line height.
		return 24;
	}

	public void draw(Batch batch, CharSequence str, float x, float y) {
	}

	public static class BitmapFontData {
		public boolean p;
	}
}
