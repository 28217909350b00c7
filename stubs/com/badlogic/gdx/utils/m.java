// Stand-in for the libGDX engine class JsonValue (obfuscated name m, the only name the game writes),
// written from the game's calls: a JSON object or array read by org.json. j = size (of an array),
// a(String) = get(name), a(int) = get(index), c(String) = getString, d(String) = getFloat.
package com.badlogic.gdx.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class m {
	public int j;
	private final Object json;

	m(Object json) {
		this.json = json;
		if (json instanceof JSONArray) j = ((JSONArray) json).length();
	}

	public m a(String name) {
		return new m(((JSONObject) json).opt(name));
	}

	public m a(int index) {
		return new m(((JSONArray) json).opt(index));
	}

	public String c(String name) {
		return ((JSONObject) json).optString(name);
	}

	public float d(String name) {
		return (float) ((JSONObject) json).optDouble(name);
	}
}
