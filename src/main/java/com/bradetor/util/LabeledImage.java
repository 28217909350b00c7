/*
 * A group holding an image with a text label laid over it, sized like the image, with the font
 * scaled to a quarter and the origin at the image's center so that scaling and rotation pivot
 * about the middle.
 */
package com.bradetor.util;

public final class LabeledImage extends com.badlogic.gdx.scenes.scene2d.Group {
	public com.badlogic.gdx.scenes.scene2d.ui.Image image;
	public com.badlogic.gdx.scenes.scene2d.ui.Label label;

	public LabeledImage(String text, com.badlogic.gdx.graphics.g2d.TextureRegion region, com.badlogic.gdx.graphics.g2d.BitmapFont bitmapFont) {
		image = new com.badlogic.gdx.scenes.scene2d.ui.Image(region);
		label = new com.badlogic.gdx.scenes.scene2d.ui.Label(text, new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(bitmapFont, com.badlogic.gdx.graphics.Color.c));
		label.setBounds(1, 3.5f, image.getWidth(), image.getHeight());
		label.a(1);
		label.setFontScale(0.25f, 0.25f);
		addActor(image);
		addActor(label);
		setOrigin(image.getWidth() / 2, image.getHeight() / 2);
	}
}
