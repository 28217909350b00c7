// Stand-in for the libGDX engine class PolygonSpriteBatch (obfuscated name j, the only name the game
// writes), written from the game's calls. Nothing is drawn. util/PolygonActor runs its begin/end
// itself through the fields, public under the obfuscated names: c = vertexIndex, e = lastTexture,
// f = drawing, g = transformMatrix, h = projectionMatrix, i_2 = blendingDisabled, j = shader,
// k = customShader, m = renderCalls; a() = flush, b() = setupMatrices.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.n;
import com.badlogic.gdx.math.Matrix4;

public class j {
	public int c;
	public Texture e;
	public boolean f;
	public final Matrix4 g = new Matrix4(), h = new Matrix4();
	public boolean i_2;
	public final n j = new n();
	public n k;
	public int m;

	/** flush() */
	public void a() {
		c = 0;
	}

	/** setupMatrices() */
	public void b() {
	}
}
