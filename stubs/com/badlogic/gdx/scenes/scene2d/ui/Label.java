// Stand-in for the libGDX engine class Label, written from the game's calls.
// Obfuscated spellings: field a = style, field b_3 = text, a(CharSequence)=setText, a(int)=setAlignment, a()=setWrap(true).
// Glyph layout is plain: each character is half the font's line height wide.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.StringBuilder;

public class Label extends Widget {
	public LabelStyle a;
	public final StringBuilder b_3 = new StringBuilder();
	private int labelAlign = Align.left;
	private boolean wrap;
	private float fontScaleX = 1, fontScaleY = 1;

	public Label(CharSequence text, LabelStyle style) {
		if (text != null) b_3.append(text);
		setStyle(style);
		if (text != null && text.length() > 0) setSize(getPrefWidth(), getPrefHeight());
	}

	public void setStyle(LabelStyle style) {
		if (style == null) throw new IllegalArgumentException("style cannot be null.");
		if (style.font == null) throw new IllegalArgumentException("Missing LabelStyle font.");
		a = style;
		invalidateHierarchy();
	}

	/** The style itself, not a copy. */
	public LabelStyle getStyle() {
		return a;
	}

	public void setText(CharSequence newText) {
		if (newText == null) newText = "";
		if (b_3.toString().contentEquals(newText)) return;
		String copy = newText.toString();
		b_3.setLength(0);
		b_3.append(copy);
		invalidateHierarchy();
	}

	public void a(CharSequence newText) {
		setText(newText);
	}

	public StringBuilder getText() {
		return b_3;
	}

	/** Align constants (left, right, center, top, bottom). */
	public void setAlignment(int alignment) {
		labelAlign = alignment;
		invalidate();
	}

	public void a(int alignment) {
		setAlignment(alignment);
	}

	/** With wrap on, the preferred width is 0 and lines break at the label's width. */
	public void setWrap(boolean wrap) {
		this.wrap = wrap;
		invalidateHierarchy();
	}

	public void a() {
		setWrap(true);
	}

	public void setFontScale(float fontScale) {
		setFontScale(fontScale, fontScale);
	}

	public void setFontScale(float fontScaleX, float fontScaleY) {
		this.fontScaleX = fontScaleX;
		this.fontScaleY = fontScaleY;
		invalidateHierarchy();
	}

	private float charWidth() {
		return a.font.getLineHeight() / 2 * fontScaleX;
	}

	private int lineCount() {
		String text = b_3.toString();
		int lines = 1, column = 0;
		float charWidth = charWidth();
		int perLine = wrap && getWidth() > 0 && charWidth > 0 ? Math.max(1, (int)(getWidth() / charWidth)) : Integer.MAX_VALUE;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '\n' || column == perLine) {
				lines++;
				column = 0;
				if (text.charAt(i) == '\n') continue;
			}
			column++;
		}
		return lines;
	}

	public float getPrefWidth() {
		if (wrap) return 0;
		int longest = 0;
		for (String line : b_3.toString().split("\n", -1))
			longest = Math.max(longest, line.length());
		return longest * charWidth();
	}

	public float getPrefHeight() {
		return lineCount() * a.font.getLineHeight() * fontScaleY;
	}

	/** Plain: hands the text to the font at the label's top left, tinted by the font colour. */
	public void draw(a batch, float parentAlpha) {
		validate();
		Color color = getColor();
		Color fontColor = a.fontColor != null ? a.fontColor : color;
		batch.setColor(fontColor.r * color.r, fontColor.g * color.g, fontColor.b * color.b,
			fontColor.a * color.a * parentAlpha);
		a.font.draw(batch, b_3, getX(), getY() + getHeight());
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
