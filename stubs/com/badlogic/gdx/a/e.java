// Stand-in for the libGDX engine class AssetManager under its obfuscated name e, with the
// obfuscated spellings the game calls: a(String) = get, a() = update, b() = finishLoading,
// b(String, Class) = load, b(String) = unload, d() = getDiagnostics.
package com.badlogic.gdx.a;

import com.badlogic.gdx.assets.AssetManager;

public class e extends AssetManager {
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
