// Stand-in for the libGDX engine class JsonValue, written from the game's calls: a JSON object or
// array read by org.json. j = size (of an array), a(String) = get(name), a(int) = get(index),
// c(String) = getString, d(String) = getFloat.
package com.badlogic.gdx.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonValue {
	public int j;
	private final Object json;

	JsonValue(Object json) {
		this.json = json;
		if (json instanceof JSONArray) j = ((JSONArray) json).length();
	}

	public JsonValue a(String name) {
		return new JsonValue(((JSONObject) json).opt(name));
	}

	public JsonValue a(int index) {
		return new JsonValue(((JSONArray) json).opt(index));
	}

	public String c(String name) {
		// A missing name gives an empty string here, where libGDX's getString(name) throws
		// IllegalArgumentException.
		return ((JSONObject) json).optString(name);
	}

	public float d(String name) {
		return (float) ((JSONObject) json).optDouble(name);
	}
}
