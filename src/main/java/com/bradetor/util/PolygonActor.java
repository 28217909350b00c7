/*
 * Draws a texture region cut to a 16-vertex polygon of radius 56 through its own
 * PolygonSpriteBatch. buildPolygon places the vertices, triangulates them with
 * GameUtils.triangulate and builds a new PolygonSprite. setPosition and setRotation mirror the
 * actor onto that sprite. draw sets the parent batch aside, gives the polygon batch the parent's
 * matrices, draws the sprite, then resumes the parent batch.
 */
package com.bradetor.util;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.ShortArray;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public final class PolygonActor extends Actor {
	private float radius;
	private float[] vertices;
	private TextureRegion region;
	private float centerX, centerY;
	private PolygonSprite sprite;
	private PolygonSpriteBatch batch;

	/**
	 * The sprite is created by buildPolygon, which the constructor runs, so it exists before any
	 * later call.
	 */
	@Override
	public final void setPosition(float x, float y) {
		super.setPosition(x, y);
		sprite.a(x, y);
	}

	@Override
	public final void setRotation(float degrees) {
		super.setRotation(degrees);
		PolygonSprite polygonSprite = sprite;
		polygonSprite.b = degrees;
		polygonSprite.c = true;
	}

	public PolygonActor(TextureRegion textureRegion) {
		// 16 vertices of two floats each.
		vertices = new float[32];

		this.region = textureRegion;
		radius = 56f;
		batch = new PolygonSpriteBatch();

		buildPolygon(0, 0);
	}

	/**
	 * Rebuilding creates a new sprite, so a rotation set earlier is not carried onto the new
	 * sprite.
	 */
	public final void buildPolygon(float x, float y) {
		centerX = x;
		centerY = y;

		final int sideCount = 16;
		final float pi = 3.1415927f;
		// Angles run from 0 to 15π/8 in steps of π/8, one per vertex, each scaled by radius and
		// offset by (x, y).
		for (int i = 0; i < sideCount * 2; i += 2) {
			float degrees = pi * (i / (float) sideCount);
			vertices[i] = MathUtils.b(degrees) * radius+ x;
			vertices[i + 1] = MathUtils.a(degrees) * radius
					+ y;
		}

		TextureRegion textureRegion = region;
		float[] verts = vertices;
		ShortArray triangles = GameUtils.triangulate(vertices);
		short[] indices = new short[triangles.b];
		// Copying is needed because the triangulator's array is reused by the next triangulate
		// call while PolygonRegion keeps these indices.
		System.arraycopy(triangles.a, 0, indices, 0, triangles.b);
		PolygonRegion polyRegion = new PolygonRegion(textureRegion,verts, indices);

		sprite = new PolygonSprite(polyRegion);
		// The sprite is placed at the actor's current position, not at (x, y), which only shifts
		// the vertices.
		sprite.a(this.getX(), this.getY());
	}

	@Override
	public final void draw(Batch spriteBatch, float parentAlpha) {
		spriteBatch.b();
		PolygonSpriteBatch polygonSpriteBatch = batch;
		// Take over the projection and transform matrices of the parent batch.
		Matrix4 projection = spriteBatch.g();
		if (polygonSpriteBatch.f) {
			polygonSpriteBatch.a();
		}
		polygonSpriteBatch.h.a(projection);
		if (polygonSpriteBatch.f) {
			polygonSpriteBatch.b();
		}
		Matrix4 transform = spriteBatch.h();
		if (polygonSpriteBatch.f) {
			polygonSpriteBatch.a();
		}
		polygonSpriteBatch.g.a(transform);
		if (polygonSpriteBatch.f) {
			polygonSpriteBatch.b();
		}
		// Guards against drawing on a polygon batch still marked as active from an earlier draw.
		if (polygonSpriteBatch.f) {
			throw new IllegalStateException(
					"PolygonSpriteBatch.end must be called before begin.");
		}
		polygonSpriteBatch.m = 0;
		Gdx.g.glDepthMask(false);
		if (Gdx.graphics.a()) {
			if (polygonSpriteBatch.k != null) {
				polygonSpriteBatch.k.a();
			} else {
				polygonSpriteBatch.j.a();
			}
		} else {
			Gdx.g.glEnable(Gdx.g.GL_TEXTURE_2D);
		}
		polygonSpriteBatch.b();
		polygonSpriteBatch.f = true;

		// Only the actor's own alpha reaches the sprite; parentAlpha is not applied.
		sprite.a(batch, this.getColor().a);
		
		polygonSpriteBatch = batch;
		if (!polygonSpriteBatch.f) {
			throw new IllegalStateException(
					"PolygonSpriteBatch.begin must be called before end.");
		}
		if (polygonSpriteBatch.c > 0) {
			polygonSpriteBatch.a();
		}
		polygonSpriteBatch.e = null;
		polygonSpriteBatch.f = false;
		Gdx.g.glDepthMask(true);
		if (!polygonSpriteBatch.blendingDisabled) {
			Gdx.g.glDisable(Gdx.g.GL_BLEND);
		}
		if (Gdx.graphics.a()) {
			if (polygonSpriteBatch.k != null) {
				ShaderProgram.b();
			} else {
				ShaderProgram.b();
			}
		} else {
			Gdx.g.glDisable(Gdx.g.GL_TEXTURE_2D);
		}
		// The parent batch is resumed last, after the polygon batch's state is reset, so later
		// actors draw normally.
		spriteBatch.a();
	}
}
