// Stand-in for the libGDX engine interface Preferences, written from the game's calls: on Android
// SharedPreferences, as libGDX's AndroidPreferences. The SharedPreferences of the name are looked
// up in the running application (Gdx.app) at each access. Puts go to an editor that flush() applies.
package com.badlogic.gdx;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
	private final String name;
	private SharedPreferences.Editor editor;

	public Preferences(String name) {
		this.name = name;
	}

	private SharedPreferences sharedPrefs() {
		return ((Context) Gdx.app).getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private SharedPreferences.Editor edit() {
		if (editor == null) editor = sharedPrefs().edit();
		return editor;
	}

	public Preferences putBoolean(String key, boolean val) {
		edit().putBoolean(key, val);
		return this;
	}

	public Preferences putInteger(String key, int val) {
		edit().putInt(key, val);
		return this;
	}

	public Preferences putLong(String key, long val) {
		edit().putLong(key, val);
		return this;
	}

	public Preferences putString(String key, String val) {
		edit().putString(key, val);
		return this;
	}

	public boolean getBoolean(String key) {
		return sharedPrefs().getBoolean(key, false);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sharedPrefs().getBoolean(key, defValue);
	}

	public int getInteger(String key) {
		return sharedPrefs().getInt(key, 0);
	}

	public int getInteger(String key, int defValue) {
		return sharedPrefs().getInt(key, defValue);
	}

	public long getLong(String key) {
		return sharedPrefs().getLong(key, 0);
	}

	public String getString(String key) {
		return sharedPrefs().getString(key, "");
	}

	public String getString(String key, String defValue) {
		return sharedPrefs().getString(key, defValue);
	}

	public void flush() {
		if (editor != null) {
			editor.apply();
			editor = null;
		}
	}
}
