// Stand-in for the libGDX engine class JsonValue (obfuscated name m, the only name the game
// writes), written from the game's calls: a parsed JSON tree. Obfuscated members: j = size,
// a(String) = get(name), a(int) = get(index), c(String) = getString(name), d(String) = getFloat(name).
package com.badlogic.gdx.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

public class m {
	public enum ValueType {
		object, array, stringValue, doubleValue, longValue, booleanValue, nullValue
	}

	public ValueType type;
	public String name;
	public m child, next;
	/** size: the number of children. */
	public int j;
	private Object value;

	/** Converts a value returned by org.json (JSONObject, JSONArray, String, Number, Boolean, NULL). */
	m(Object json, String name) {
		this.name = name;
		if (json instanceof JSONObject) {
			type = ValueType.object;
			JSONObject object = (JSONObject) json;
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				addChild(new m(object.opt(key), key));
			}
		} else if (json instanceof JSONArray) {
			type = ValueType.array;
			JSONArray array = (JSONArray) json;
			for (int i = 0; i < array.length(); i++)
				addChild(new m(array.opt(i), null));
		} else if (json instanceof Double || json instanceof Float) {
			type = ValueType.doubleValue;
		} else if (json instanceof Number) {
			type = ValueType.longValue;
		} else if (json instanceof Boolean) {
			type = ValueType.booleanValue;
		} else if (json == null || json == JSONObject.NULL) {
			type = ValueType.nullValue;
			json = null;
		} else {
			type = ValueType.stringValue;
			json = json.toString();
		}
		if (type != ValueType.object && type != ValueType.array) value = json;
	}

	private void addChild(m value) {
		if (child == null) {
			child = value;
		} else {
			m last = child;
			while (last.next != null)
				last = last.next;
			last.next = value;
		}
		j++;
	}

	/** get(String name): the child with that name (case ignored), or null. */
	public m a(String name) {
		m current = child;
		while (current != null && (current.name == null || !current.name.equalsIgnoreCase(name)))
			current = current.next;
		return current;
	}

	/** get(int index): the child at that index, or null. */
	public m a(int index) {
		m current = child;
		while (current != null && index > 0) {
			index--;
			current = current.next;
		}
		return current;
	}

	/** getString(String name) */
	public String c(String name) {
		return required(name).asString();
	}

	/** getFloat(String name) */
	public float d(String name) {
		return required(name).asFloat();
	}

	private m required(String name) {
		m child = a(name);
		if (child == null) throw new IllegalArgumentException("Named value not found: " + name);
		return child;
	}

	public boolean isObject() {
		return type == ValueType.object;
	}

	public boolean isArray() {
		return type == ValueType.array;
	}

	public boolean isNumber() {
		return type == ValueType.doubleValue || type == ValueType.longValue;
	}

	public boolean isNull() {
		return type == ValueType.nullValue;
	}

	public String asString() {
		if (type == ValueType.object || type == ValueType.array)
			throw new IllegalStateException("Value cannot be converted to string: " + type);
		return value == null ? null : value.toString();
	}

	public float asFloat() {
		return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(asString());
	}

	public double asDouble() {
		return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(asString());
	}

	public long asLong() {
		return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(asString());
	}

	public int asInt() {
		return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(asString());
	}

	public boolean asBoolean() {
		return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(asString());
	}

	public String toString() {
		return (name == null ? "" : name + ": ") + (value != null ? value : type);
	}
}
