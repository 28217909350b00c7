// Stand-in for the libGDX engine class Label, written from the game's calls.
// Obfuscated spellings: field a = style, field b_3 = text, a(CharSequence)=setText, a(int)=setAlignment, a()=setWrap(true).
// The text is not laid out: a character is half the font's line height wide, times the font
// scale; alignment and wrap change nothing.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.StringBuilder;

public class Label extends Actor {
	public LabelStyle a;
	public final StringBuilder b_3 = new StringBuilder();
	private float fontScaleX = 1;

	/** Sized to the text, a line one line height high. */
	public Label(CharSequence text, LabelStyle style) {
		a = style;
		setText(text);
		// Empty text keeps the default size here; libGDX's Label always sizes itself to its
		// preferred size.
		if (b_3.length() > 0) setSize(getPrefWidth(), lines().length * style.font.getLineHeight());
	}

	private String[] lines() {
		return b_3.toString().split("\n", -1);
	}

	/** The width of the longest line. */
	public float getPrefWidth() {
		int longest = 0;
		for (String line : lines())
			longest = Math.max(longest, line.length());
		return longest * (a.font.getLineHeight() / 2 * fontScaleX);
	}

	/** The style itself, not a copy. */
	public LabelStyle getStyle() {
		return a;
	}

	public void setText(CharSequence text) {
		String copy = text == null ? "" : text.toString();
		b_3.setLength(0);
		b_3.append(copy);
	}

	public void a(CharSequence text) {
		setText(text);
	}

	public StringBuilder getText() {
		return b_3;
	}

	public void setAlignment(int alignment) {
	}

	public void a(int alignment) {
	}

	public void a() {
	}

	public void setFontScale(float fontScaleX, float fontScaleY) {
		// fontScaleY is dropped here, while libGDX's Label stores it and re-lays out.
		this.fontScaleX = fontScaleX;
	}

	public static class LabelStyle {
		public BitmapFont font;
		public Color fontColor;

		public LabelStyle(BitmapFont font, Color fontColor) {
			this.font = font;
			this.fontColor = fontColor;
		}
	}
}
