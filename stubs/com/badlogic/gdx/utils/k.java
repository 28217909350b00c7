// Stand-in for the libGDX engine class Json (obfuscated name k, the only name the game writes),
// written from the game's calls. Parsing hands on to org.json; the results follow libGDX's rules:
// an object without a "class" tag is returned as the JsonValue (m) itself, an array as an Array,
// a number as a Float, a tagged wrapper {"class":"java.lang.Long","value":5} as that wrapper, and
// a Map type is filled with the values read by the same rules. toJson writes a Map (values of a
// type not known in advance carry the class tag, as in libGDX) and those wrapper values.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.files.FileHandle;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public class k {
	/** fromJson(Class, String) */
	public <T> T a(Class<T> type, String json) {
		if (json == null || json.trim().length() == 0) return null;
		try {
			return readValue(type, new m(new JSONTokener(json).nextValue(), null));
		} catch (JSONException ex) {
			throw new GdxRuntimeException("Error parsing JSON: " + ex.getMessage(), ex);
		}
	}

	/** fromJson(Class, FileHandle) */
	public <T> T a(Class<T> type, FileHandle file) {
		return a(type, file.readString());
	}

	@SuppressWarnings("unchecked")
	private <T> T readValue(Class<T> type, m jsonData) {
		if (jsonData == null || jsonData.isNull()) return null;
		if (jsonData.isObject()) {
			m classTag = jsonData.a("class");
			if (classTag != null) {
				try {
					type = (Class<T>) Class.forName(classTag.asString());
				} catch (ClassNotFoundException ex) {
					throw new GdxRuntimeException(ex);
				}
			}
			if (type == null) return (T) jsonData;
			if (isWrapper(type)) return readValue(type, jsonData.a("value"));
			if (Map.class.isAssignableFrom(type)) {
				Map<String, Object> result;
				try {
					result = (Map<String, Object>) type.newInstance();
				} catch (Exception ex) {
					throw new GdxRuntimeException(ex);
				}
				for (m child = jsonData.child; child != null; child = child.next)
					if (!child.name.equals("class")) result.put(child.name, readValue(null, child));
				return (T) result;
			}
			throw new GdxRuntimeException("Stand-in Json cannot read objects of type " + type.getName());
		}
		if (jsonData.isArray()) {
			Array<Object> result = new Array<Object>();
			for (m child = jsonData.child; child != null; child = child.next)
				result.add(readValue(null, child));
			return (T) result;
		}
		if (jsonData.isNumber()) {
			if (type == null || type == Float.class || type == float.class) return (T) (Float) jsonData.asFloat();
			if (type == Integer.class || type == int.class) return (T) (Integer) jsonData.asInt();
			if (type == Long.class || type == long.class) return (T) (Long) jsonData.asLong();
			if (type == Double.class || type == double.class) return (T) (Double) jsonData.asDouble();
			if (type == String.class) return (T) jsonData.asString();
		}
		if (jsonData.type == m.ValueType.booleanValue) return (T) (Boolean) jsonData.asBoolean();
		String string = jsonData.asString();
		if (type == Long.class) return (T) Long.valueOf(string);
		if (type == Integer.class) return (T) Integer.valueOf(string);
		if (type == Float.class) return (T) Float.valueOf(string);
		if (type == Boolean.class) return (T) Boolean.valueOf(string);
		return (T) string;
	}

	private static boolean isWrapper(Class type) {
		return type == String.class || type == Integer.class || type == Boolean.class || type == Float.class
				|| type == Long.class || type == Double.class || type == Short.class || type == Byte.class
				|| type == Character.class;
	}

	/** toJson(Object value, Class knownType, Writer writer) */
	public void a(Object value, Class knownType, Writer writer) {
		try {
			writer.write(toJsonText(value, knownType));
			writer.flush();
		} catch (IOException ex) {
			throw new GdxRuntimeException(ex);
		}
	}

	private String toJsonText(Object value, Class knownType) {
		if (value == null) return "null";
		Class actualType = value.getClass();
		if (isWrapper(actualType)) {
			String text = value instanceof String || value instanceof Character ? JSONObject.quote(value.toString())
					: value.toString();
			if (knownType == actualType) return text;
			return "{\"class\":" + JSONObject.quote(actualType.getName()) + ",\"value\":" + text + "}";
		}
		if (value instanceof Map) {
			java.lang.StringBuilder buffer = new java.lang.StringBuilder("{");
			if (knownType != actualType) buffer.append("\"class\":").append(JSONObject.quote(actualType.getName()));
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				if (buffer.length() > 1) buffer.append(',');
				buffer.append(JSONObject.quote(String.valueOf(entry.getKey()))).append(':');
				buffer.append(toJsonText(entry.getValue(), null));
			}
			return buffer.append('}').toString();
		}
		throw new GdxRuntimeException("Stand-in Json cannot write " + actualType.getName());
	}
}
