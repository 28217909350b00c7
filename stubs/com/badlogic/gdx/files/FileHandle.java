// Stand-in for the libGDX engine class FileHandle, written from the game's calls: an internal file,
// read from the app's Android assets as libGDX's Android backend does.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class FileHandle {
	private final File file;
	private final AssetManager assets;

	public FileHandle(String path, AssetManager assets) {
		this(new File(path), assets);
	}

	private FileHandle(File file, AssetManager assets) {
		this.file = file;
		this.assets = assets;
	}

	public String path() {
		return file.getPath().replace('\\', '/');
	}

	public FileHandle parent() {
		File parent = file.getParentFile();
		return new FileHandle(parent == null ? new File("") : parent, assets);
	}

	public FileHandle child(String name) {
		if (file.getPath().length() == 0) return new FileHandle(new File(name), assets);
		return new FileHandle(new File(file, name), assets);
	}

	public boolean exists() {
		try {
			assets.open(path()).close();
			return true;
		} catch (Exception ex) {
			try {
				return assets.list(path()).length > 0;
			} catch (Exception ignored) {
				return false;
			}
		}
	}

	public InputStream read() {
		try {
			return assets.open(path());
		} catch (IOException ex) {
			throw new GdxRuntimeException("Error reading file: " + path() + " (Internal)", ex);
		}
	}

	public Reader reader() {
		return new InputStreamReader(read(), StandardCharsets.UTF_8);
	}

	public byte[] readBytes() {
		InputStream input = read();
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int count; (count = input.read(buffer)) != -1;)
				bytes.write(buffer, 0, count);
			return bytes.toByteArray();
		} catch (IOException ex) {
			throw new GdxRuntimeException("Error reading file: " + this, ex);
		} finally {
			try {
				input.close();
			} catch (IOException ignored) {
			}
		}
	}

	public String readString() {
		return new String(readBytes(), StandardCharsets.UTF_8);
	}

	public String toString() {
		return path();
	}
}
