// Stand-in for the libGDX engine class Texture, written from the game's calls. Nothing is drawn, so
// a texture holds no pixels: it knows its size, read from the PNG file's header. a(TextureFilter,
// TextureFilter) is the obfuscated spelling of setFilter.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.DataInputStream;
import java.io.IOException;

public class Texture {
	public enum TextureFilter {
		Nearest, Linear
	}

	private static AssetManager assetManager;
	private final int width, height;

	public Texture(FileHandle file) {
		DataInputStream in = new DataInputStream(file.read());
		try {
			byte[] header = new byte[16];
			in.readFully(header);
			if ((header[0] & 0xff) != 0x89 || header[1] != 'P' || header[2] != 'N' || header[3] != 'G'
					|| header[12] != 'I' || header[13] != 'H' || header[14] != 'D' || header[15] != 'R')
				throw new GdxRuntimeException("Not a PNG file: " + file);
			width = in.readInt();
			height = in.readInt();
		} catch (IOException ex) {
			throw new GdxRuntimeException("Couldn't load file: " + file, ex);
		} finally {
			try {
				in.close();
			} catch (IOException ignored) {
			}
		}
	}

	/** A texture of the given size without a file (the stand-in fonts use one). */
	public Texture(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public static void setAssetManager(AssetManager manager) {
		assetManager = manager;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
	}

	public void a(TextureFilter minFilter, TextureFilter magFilter) {
		setFilter(minFilter, magFilter);
	}

	public void dispose() {
	}
}
