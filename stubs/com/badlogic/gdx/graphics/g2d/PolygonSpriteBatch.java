// Stand-in for the libGDX engine class PolygonSpriteBatch, written from the game's calls. Nothing
// is drawn. util/PolygonActor runs its begin/end itself through the fields, public (with
// blendingDisabled) under the obfuscated names: c = vertexIndex, e = lastTexture, f = drawing,
// g = transformMatrix, h = projectionMatrix, j = shader, k = customShader, m = renderCalls;
// a() = flush, b() = setupMatrices.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

public class PolygonSpriteBatch {
	public int c;
	public Texture e;
	public boolean f;
	public final Matrix4 g = new Matrix4(), h = new Matrix4();
	public boolean blendingDisabled;
	public final ShaderProgram j = new ShaderProgram();
	public ShaderProgram k;
	public int m;

	/** flush() */
	public void a() {
		// Only resets the count; libGDX first renders the buffered triangles.
		c = 0;
	}

	/** setupMatrices() */
	public void b() {
	}
}
