// Stand-in for the libGDX engine interface GL20, written from the game's calls. Nothing is rendered:
// the calls do nothing, except glGetIntegerv, which answers a plausible maximum texture size.
package com.badlogic.gdx.graphics;

import java.nio.IntBuffer;

public class GL20 {
	public static final int GL_COLOR_BUFFER_BIT = 0x00004000;
	public static final int GL_BLEND = 0x0BE2;
	public static final int GL_TEXTURE_2D = 0x0DE1;
	public static final int GL_MAX_TEXTURE_SIZE = 0x0D33;

	public void glClear(int mask) {
	}

	public void glEnable(int cap) {
	}

	public void glDisable(int cap) {
	}

	public void glDepthMask(boolean flag) {
	}

	public void glGetIntegerv(int pname, IntBuffer params) {
		if (pname == GL_MAX_TEXTURE_SIZE) params.put(params.position(), 4096);
	}
}
