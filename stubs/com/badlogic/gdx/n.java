// Stand-in for the libGDX engine interface Preferences under its obfuscated name n, with the
// obfuscated spellings the game calls: a() = flush; a(key) = getBoolean(key); a(key, value) =
// putBoolean/putInteger/putLong/putString; b(key, boolean) = getBoolean; b(key) and b(key, int) =
// getInteger; b(key, String) = getString; c(key) and e(key) = getLong(key); d(key) = getString(key).
package com.badlogic.gdx;

public class n extends Preferences {
	public n(String name) {
		super(name);
	}

	public void a() {
		flush();
	}

	public boolean a(String key) {
		return getBoolean(key);
	}

	public Preferences a(String key, boolean val) {
		return putBoolean(key, val);
	}

	public Preferences a(String key, int val) {
		return putInteger(key, val);
	}

	public Preferences a(String key, long val) {
		return putLong(key, val);
	}

	public Preferences a(String key, String val) {
		return putString(key, val);
	}

	public boolean b(String key, boolean defValue) {
		return getBoolean(key, defValue);
	}

	public int b(String key) {
		return getInteger(key);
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
		return getString(key);
	}

	public long e(String key) {
		return getLong(key);
	}
}
