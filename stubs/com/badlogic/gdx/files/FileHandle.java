// Stand-in for the libGDX engine class FileHandle, written from the game's calls: an internal file,
// read from the app's Android assets as libGDX's Android backend does.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class FileHandle {
	private final String path;
	private final AssetManager assets;

	public FileHandle(String path, AssetManager assets) {
		this.path = path;
		this.assets = assets;
	}

	public InputStream read() {
		try {
			return assets.open(path);
		} catch (IOException ex) {
			// A missing asset throws UncheckedIOException here, where libGDX's FileHandle throws
			// GdxRuntimeException.
			throw new UncheckedIOException(ex);
		}
	}

	public String readString() {
		try (InputStream in = read()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}
}
