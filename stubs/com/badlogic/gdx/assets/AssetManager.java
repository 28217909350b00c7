// Stand-in for the libGDX engine class AssetManager, written from the game's calls. load() queues a
// file; each update() loads one queued file from Gdx.files.internal (TextureAtlas, BitmapFont,
// Texture, Sound, Music) and answers true once the queue is empty. Assets are reference counted as
// in libGDX: each load of a loaded file adds a reference, unload() drops one and disposes the asset
// with the last. get() answers null for a file that is not loaded.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.LinkedHashMap;
import java.util.Map;

public class AssetManager {
	private final Array<String> queueNames = new Array<String>();
	private final Array<Class> queueTypes = new Array<Class>();
	private final LinkedHashMap<String, Object> assets = new LinkedHashMap<String, Object>();
	private final LinkedHashMap<String, Integer> refCounts = new LinkedHashMap<String, Integer>();

	public synchronized <T> void load(String fileName, Class<T> type) {
		if (type != TextureAtlas.class && type != BitmapFont.class && type != Texture.class && type != Sound.class
				&& type != Music.class)
			throw new GdxRuntimeException("No loader for type: " + type.getSimpleName());
		Object loaded = assets.get(fileName);
		if (loaded != null && !type.isInstance(loaded))
			throw new GdxRuntimeException("Asset with name '" + fileName + "' already loaded, but has different type");
		for (int i = 0; i < queueNames.size; i++)
			if (queueNames.get(i).equals(fileName) && queueTypes.get(i) != type)
				throw new GdxRuntimeException("Asset with name '" + fileName + "' already in preload queue, but has different type");
		queueNames.add(fileName);
		queueTypes.add(type);
	}

	/** Loads the next queued file; true when nothing is left to load. */
	public synchronized boolean update() {
		if (queueNames.size > 0) {
			String fileName = queueNames.removeIndex(0);
			Class type = queueTypes.removeIndex(0);
			if (assets.containsKey(fileName)) {
				refCounts.put(fileName, refCounts.get(fileName) + 1);
			} else {
				assets.put(fileName, newAsset(Gdx.files.internal(fileName), type));
				refCounts.put(fileName, 1);
			}
		}
		return queueNames.size == 0;
	}

	private static Object newAsset(FileHandle file, Class type) {
		if (type == TextureAtlas.class) return new TextureAtlas(file);
		if (type == BitmapFont.class) return new BitmapFont(file);
		if (type == Texture.class) return new Texture(file);
		if (type == Sound.class) return new Sound(file);
		return new Music(file);
	}

	public void finishLoading() {
		while (!update()) {
		}
	}

	@SuppressWarnings("unchecked")
	public synchronized <T> T get(String fileName) {
		return (T) assets.get(fileName);
	}

	public synchronized boolean isLoaded(String fileName) {
		return assets.containsKey(fileName);
	}

	public synchronized void unload(String fileName) {
		int queued = queueNames.indexOf(fileName, false);
		if (queued != -1) {
			queueNames.removeIndex(queued);
			queueTypes.removeIndex(queued);
			return;
		}
		Integer refCount = refCounts.get(fileName);
		if (refCount == null) throw new GdxRuntimeException("Asset not loaded: " + fileName);
		if (refCount > 1) {
			refCounts.put(fileName, refCount - 1);
			return;
		}
		refCounts.remove(fileName);
		Object asset = assets.remove(fileName);
		if (asset instanceof TextureAtlas) ((TextureAtlas) asset).dispose();
		if (asset instanceof BitmapFont) ((BitmapFont) asset).dispose();
		if (asset instanceof Texture) ((Texture) asset).dispose();
		if (asset instanceof Sound) ((Sound) asset).dispose();
		if (asset instanceof Music) ((Music) asset).dispose();
	}

	public synchronized String getDiagnostics() {
		java.lang.StringBuilder buffer = new java.lang.StringBuilder();
		for (Map.Entry<String, Object> entry : assets.entrySet()) {
			buffer.append(entry.getKey()).append(", ").append(entry.getValue().getClass().getSimpleName());
			buffer.append(", refs: ").append(refCounts.get(entry.getKey())).append('\n');
		}
		return buffer.toString();
	}
}
