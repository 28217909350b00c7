// Stand-in for the libGDX engine's Preferences, written from the game's calls: the
// SharedPreferences of the name in the running application (Gdx.app). Each put is applied as it
// is made, so flush() has nothing left to do. The obfuscated spellings the game calls: a() = flush;
// a(key) = getBoolean(key); a(key, value) = putBoolean/putInteger/putLong/putString;
// b(key, boolean) = getBoolean; b(key) and b(key, int) = getInteger; b(key, String) = getString;
// c(key) and e(key) = getLong(key); d(key) = getString(key). Without a default, a missing key reads
// as false, 0 or "".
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

	public void a() {
		flush();
	}

	public boolean a(String key) {
		return getBoolean(key, false);
	}

	public void a(String key, boolean val) {
		putBoolean(key, val);
	}

	public void a(String key, int val) {
		putInteger(key, val);
	}

	public void a(String key, long val) {
		putLong(key, val);
	}

	public void a(String key, String val) {
		putString(key, val);
	}

	public boolean b(String key, boolean defValue) {
		return getBoolean(key, defValue);
	}

	public int b(String key) {
		return getInteger(key, 0);
	}

	public int b(String key, int defValue) {
		return getInteger(key, defValue);
	}

	public String b(String key, String defValue) {
		return getString(key, defValue);
	}

	public long c(String key) {
		return getLong(key);
	}

	public String d(String key) {
		return getString(key, "");
	}

	public long e(String key) {
		return getLong(key);
	}
}
