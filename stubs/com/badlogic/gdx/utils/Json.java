// Stand-in for the libGDX engine class Json, written from the game's calls. Through org.json it
// reads a JSON object into a HashMap (whole numbers as Long, objects as JsonValue, arrays as an
// Array of such values; an object tagged with a "class", as saved counters may be, stands for its
// "value") and writes a map of plain values as a JSON object. a(Class, ...) = fromJson, a(Object,
// Class, Writer) = toJson.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.files.FileHandle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Json {
	/** fromJson: null for no text. */
	@SuppressWarnings("unchecked")
	public <T> T a(Class<T> type, String json) {
		if (json == null || json.isEmpty()) return null;
		try {
			JSONObject object = new JSONObject(json);
			// The type is ignored and the result is always a HashMap; libGDX's fromJson builds an
			// instance of the given class.
			HashMap<String, Object> map = new HashMap<String, Object>();
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				map.put(key, value(object.get(key)));
			}
			return (T) map;
		} catch (JSONException ex) {
			throw new RuntimeException(ex);
		}
	}

	public <T> T a(Class<T> type, FileHandle file) {
		return a(type, file.readString());
	}

	private static Object value(Object json) throws JSONException {
		if (json instanceof JSONObject && ((JSONObject) json).has("class")) return value(((JSONObject) json).get("value"));
		if (json instanceof JSONObject) return new JsonValue(json);
		if (json instanceof Integer) return Long.valueOf((Integer) json);
		if (!(json instanceof JSONArray)) return json;
		Array<Object> array = new Array<Object>();
		for (int i = 0; i < ((JSONArray) json).length(); i++)
			array.add(value(((JSONArray) json).get(i)));
		return array;
	}

	/** toJson */
	public void a(Object map, Class type, Writer writer) {
		try {
			writer.write(new JSONObject((Map) map).toString());
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		}
	}
}
