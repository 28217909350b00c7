// Stand-in for the libGDX engine class BufferUtils, written from the game's calls.
package com.badlogic.gdx.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public class BufferUtils {
	public static IntBuffer newIntBuffer(int numInts) {
		return ByteBuffer.allocateDirect(numInts * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
	}

	public static IntBuffer c(int numInts) {
		return newIntBuffer(numInts);
	}
}
