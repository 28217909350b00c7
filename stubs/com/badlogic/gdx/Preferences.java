// Stand-in for the libGDX engine interface Preferences, written from the game's calls: the
// SharedPreferences of the name in the running application (Gdx.app). Each put is applied as it
// is made, so flush() has nothing left to do.
package com.badlogic.gdx;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
	private final String name;

	public Preferences(String name) {
		this.name = name;
	}

	private SharedPreferences prefs() {
		return ((Context) Gdx.app).getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public void putBoolean(String key, boolean val) {
		prefs().edit().putBoolean(key, val).apply();
	}

	public void putInteger(String key, int val) {
		prefs().edit().putInt(key, val).apply();
	}

	public void putLong(String key, long val) {
		prefs().edit().putLong(key, val).apply();
	}

	public void putString(String key, String val) {
		prefs().edit().putString(key, val).apply();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public int getInteger(String key, int defValue) {
		return prefs().getInt(key, defValue);
	}

	public long getLong(String key) {
		return prefs().getLong(key, 0);
	}

	public String getString(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public void flush() {
	}
}
