/*
 * Draws a filled circle around the actor's position. draw computes segmentCount rim points, where
 * point i lies at distance radius from (getX(), getY()) in the direction startAngle + i. It then
 * writes a fan of triangles, each made of the center and two neighbouring rim points, into the
 * ShapeRenderer between two calls on the sprite batch. The overridden setters add radius to the
 * coordinates they are given, so a caller's x and y become the bottom-left of the circle's
 * bounding square while the actor itself stores the center.
 */
package com.bradetor.util;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.graphics.g2d.Batch;

public class CircleActor extends Actor {
	/**
	 * Count of rim points; it is cast to int for the array size, so any fraction is dropped, and
	 * one triangle is drawn per neighbouring pair, so 360 points give 359 triangles.
	 */
	public float segmentCount = 360.0F;
	/**
	 * The setters also read radius, so changing it later does not move a position that was already
	 * stored.
	 */
	protected float radius = 12F;
	protected float startAngle = 90.0F;
	ShapeRenderer shapeRenderer = new ShapeRenderer();

	public CircleActor (com.badlogic.gdx.graphics.Color color) {
		shapeRenderer.a(color);
	}

	@Override
	public void draw (Batch spriteBatch, float parentAlpha) {
		float[][] arrayOfPoints = new float[(int) segmentCount][2];
		for (int i = 0; i < arrayOfPoints.length; i++) {
			arrayOfPoints[i][0] = (getX() + radius * MathUtils.d(startAngle + i));
			arrayOfPoints[i][1] = (getY() + radius * MathUtils.c(startAngle + i));
		}

		spriteBatch.b();

		shapeRenderer.a(spriteBatch.g());
		shapeRenderer.a(com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType.Filled);
		// The loop stops one short of the end so that index i + 1 always stays inside the array.
		for (int i = 0; i < arrayOfPoints.length - 1; i++) {
			// 由圆心与相邻两点组成的三角形
			float x = getX();
			float y = getY();
			float x2 = arrayOfPoints[i][0];
			float y2 = arrayOfPoints[i][1];
			float x3 = arrayOfPoints[(i + 1)][0];
			float y3 = arrayOfPoints[(i + 1)][1];
			shapeRenderer.a(com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType.Line, com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType.Filled, 6);
			float colorBits = shapeRenderer.c.a();
			// The Line branch writes each of the triangle's three edges as a pair of endpoints,
			// six vertices in all, while the other branch writes the three corners once; every
			// vertex is preceded by the same packed color.
			if (shapeRenderer.d == com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType.Line) {
				shapeRenderer.a.a(colorBits);
				shapeRenderer.a.a(x, y);
				shapeRenderer.a.a(colorBits);
				shapeRenderer.a.a(x2, y2);
				shapeRenderer.a.a(colorBits);
				shapeRenderer.a.a(x2, y2);
				shapeRenderer.a.a(colorBits);
				shapeRenderer.a.a(x3, y3);
				shapeRenderer.a.a(colorBits);
				shapeRenderer.a.a(x3, y3);
				shapeRenderer.a.a(colorBits);
				shapeRenderer.a.a(x, y);
			} else {
				shapeRenderer.a.a(colorBits);
				shapeRenderer.a.a(x, y);
				shapeRenderer.a.a(colorBits);
				shapeRenderer.a.a(x2, y2);
				shapeRenderer.a.a(colorBits);
				shapeRenderer.a.a(x3, y3);
			}
		}

		shapeRenderer.a();

		spriteBatch.a();
	}

	public void setPosition (float x, float y) {
		// With radius 12, setPosition(0, 0) stores the center at (12, 12).
		super.setPosition(radius + x, radius + y);
	}

	public void setX (float x) {
		super.setX(radius + x);
	}

	public void setY (float y) {
		super.setY(radius + y);
	}
}
