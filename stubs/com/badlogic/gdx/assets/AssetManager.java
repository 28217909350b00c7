// Stand-in for the libGDX engine class AssetManager, written from the game's calls. load() queues a
// file; update() loads the next queued file from Gdx.files.internal and answers true once none is
// left. A file loaded by several screens stays until each has unloaded it. get() answers null for a
// file that is not loaded. The obfuscated spellings the game calls: a(String) = get, a() = update,
// b() = finishLoading, b(String, Class) = load, b(String) = unload, d() = getDiagnostics.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class AssetManager {
	private final ArrayList<String> queue = new ArrayList<String>();
	private final HashMap<String, Class> types = new HashMap<String, Class>();
	private final HashMap<String, Object> assets = new HashMap<String, Object>();
	/** How many loads of each file are not unloaded yet. */
	private final LinkedHashMap<String, Integer> loads = new LinkedHashMap<String, Integer>();

	public <T> void load(String fileName, Class<T> type) {
		queue.add(fileName);
		types.put(fileName, type);
	}

	public boolean update() {
		if (!queue.isEmpty()) {
			String fileName = queue.remove(0);
			if (!assets.containsKey(fileName)) assets.put(fileName, newAsset(Gdx.files.internal(fileName), types.get(fileName)));
			loads.merge(fileName, 1, Integer::sum);
		}
		return queue.isEmpty();
	}

	private static Object newAsset(FileHandle file, Class type) {
		if (type == TextureAtlas.class) return new TextureAtlas(file);
		if (type == BitmapFont.class) return new BitmapFont();
		if (type == Sound.class) return new Sound();
		// Any other type becomes a Music, and only a TextureAtlas reads its file; libGDX picks a
		// loader by type for each asset.
		return new Music();
	}

	public void finishLoading() {
		while (!update()) {
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T get(String fileName) {
		// Returns null for a file that is not loaded, while libGDX's AssetManager throws a
		// GdxRuntimeException.
		return (T) assets.get(fileName);
	}

	public boolean isLoaded(String fileName) {
		return assets.containsKey(fileName);
	}

	public void unload(String fileName) {
		if (queue.remove(fileName)) return;
		// Unloading a file that was never loaded does nothing here, where libGDX throws a
		// GdxRuntimeException.
		Integer count = loads.remove(fileName);
		if (count != null && count > 1) loads.put(fileName, count - 1);
		else assets.remove(fileName);
	}

	/** getDiagnostics(): each loaded file with its count of loads. */
	public String getDiagnostics() {
		return loads.toString();
	}

	public <T> T a(String fileName) {
		return get(fileName);
	}

	public boolean a() {
		return update();
	}

	public void b() {
		finishLoading();
	}

	public <T> void b(String fileName, Class<T> type) {
		load(fileName, type);
	}

	public void b(String fileName) {
		unload(fileName);
	}

	public String d() {
		return getDiagnostics();
	}
}
