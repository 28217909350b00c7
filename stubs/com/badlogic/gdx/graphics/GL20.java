// Stand-in for the libGDX engine interface GL20, written from the game's calls. Nothing is rendered:
// the calls do nothing, except glGetIntegerv, which answers the only value the game asks, the
// maximum texture size. The constants are Android's GLES20 values.
package com.badlogic.gdx.graphics;

import android.opengl.GLES20;

import java.nio.IntBuffer;

public class GL20 {
	public static final int GL_COLOR_BUFFER_BIT = GLES20.GL_COLOR_BUFFER_BIT;
	public static final int GL_BLEND = GLES20.GL_BLEND;
	public static final int GL_TEXTURE_2D = GLES20.GL_TEXTURE_2D;
	public static final int GL_MAX_TEXTURE_SIZE = GLES20.GL_MAX_TEXTURE_SIZE;

	public void glClear(int mask) {
	}

	public void glEnable(int cap) {
	}

	public void glDisable(int cap) {
	}

	public void glDepthMask(boolean flag) {
	}

	public void glGetIntegerv(int pname, IntBuffer params) {
		// Writes 4096 for any pname, while real GL answers for the parameter asked.
		params.put(0, 4096);
	}
}
