// Stand-in for the libGDX engine interface Preferences under its obfuscated name n, with the
// obfuscated spellings the game calls: a() = flush; a(key) = getBoolean(key); a(key, value) =
// putBoolean/putInteger/putLong/putString; b(key, boolean) = getBoolean; b(key) and b(key, int) =
// getInteger; b(key, String) = getString; c(key) and e(key) = getLong(key); d(key) = getString(key).
// Without a default, a missing key reads as false, 0 or "".
package com.badlogic.gdx;

public class n extends Preferences {
	public n(String name) {
		super(name);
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
