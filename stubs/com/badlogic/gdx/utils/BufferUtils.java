// Stand-in for the libGDX engine class BufferUtils, written from the game's calls.
package com.badlogic.gdx.utils;

import java.nio.IntBuffer;

public class BufferUtils {
	/** newIntBuffer(int) */
	public static IntBuffer c(int size) {
		// A heap buffer; libGDX allocates a direct buffer in native byte order.
		return IntBuffer.allocate(size);
	}
}
