package com.bradetor.util;

public final class LabeledImage extends com.badlogic.gdx.f.a.e {
	public com.badlogic.gdx.f.a.b.e image;
	public com.badlogic.gdx.f.a.b.g label;

	public LabeledImage(String text, com.badlogic.gdx.graphics.g2d.n region, com.badlogic.gdx.graphics.g2d.b bitmapFont) {
		image = new com.badlogic.gdx.f.a.b.e(region);
		label = new com.badlogic.gdx.f.a.b.g(text, new com.badlogic.gdx.f.a.b.g.a(bitmapFont, com.badlogic.gdx.graphics.b.c));
		// The label covers the image bounds offset by (1, 3.5) and is added after the image, so it
		// draws on top.
		label.setBounds(1, 3.5f, image.getWidth(), image.getHeight());
		label.a(1);
		label.a(0.25f, 0.25f);
		addActor(image);
		addActor(label);
		// Centre origin so scaling and rotation pivot on the image centre.
		setOrigin(image.getWidth() / 2, image.getHeight() / 2);
	}
}
