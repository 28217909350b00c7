/*
 * Singleton built on the first getInstance call. It reads test.json once and maps each rigid
 * body's name to a Polygon made from the vertices of that body's first shape. Bodies with no
 * shapes get no entry, so getBody returns null for them and for any unknown name.
 */
package com.bradetor.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

public final class PhysicsBodies {
	private static PhysicsBodies instance;
	private HashMap<String, com.badlogic.gdx.math.Polygon> bodies = new HashMap<String, com.badlogic.gdx.math.Polygon>();

	@SuppressWarnings("unchecked")
	private PhysicsBodies() {
		HashMap<String, Array<JsonValue>> bodyMap = new Json().a(HashMap.class,
				Gdx.files.b("test.json"));
		Array<JsonValue> bodies = bodyMap.get("rigidBodies");
		for (int i = 0; i < bodies.b; i++) {
			JsonValue body = bodies.a(i);
			String name = body.c("name");
			JsonValue shapes = body.a("shapes");
			if (shapes.j > 0) {
				// Only the first shape is used; any later shapes of a body are ignored.
				JsonValue vertices = shapes.a(0).a("vertices");
				// Vertices are stored interleaved, so three vertices give six floats: x0, y0, x1,
				// y1, x2, y2.
				float[] floatVertices = new float[vertices.j * 2];
				for (int j = 0; j < vertices.j; j++) {
					JsonValue vertex = vertices.a(j);
					floatVertices[j * 2] = vertex.d("x");
					floatVertices[j * 2 + 1] = vertex.d("y");
				}
				// If two bodies share a name, the later one replaces the earlier.
				this.bodies.put(name, new com.badlogic.gdx.math.Polygon(floatVertices));
			}
		}
	}

	public final com.badlogic.gdx.math.Polygon getBody(String key) {
		return bodies.get(key);
	}

	public static PhysicsBodies getInstance() {
		if (instance == null) {
			instance = new PhysicsBodies();
		}
		return instance;
	}
}
