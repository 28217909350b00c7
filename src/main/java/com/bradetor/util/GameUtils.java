/*
 * Static helpers for the scene2d code: angle and rounding math, float comparison, range tests,
 * atlas lookup by "name_index", coordinate conversion between actors and recursive transform or
 * color settings on groups. A shared RandomXS128 seeded from the clock drives shuffle. triangulate
 * ear-clips a polygon given as x,y pairs by working directly on the fields of one lazily created
 * EarClippingTriangulator. It finds the winding from the signed area, then cuts ear tips until
 * three vertices remain. Because that triangulator holds the working state, calls must not run
 * concurrently.
 */
package com.bradetor.util;

import com.badlogic.gdx.f.a.a.a;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.math.RandomXS128;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ShortArray;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.math.Interpolation;

public final class GameUtils {
	private static EarClippingTriangulator triangulator;

	public static float normalizeAngle(float angle) {
		// Java's remainder keeps the sign of the dividend, so -30 stays -30 here and becomes 330
		// below; 725 becomes 5.
		angle = angle % 360;
		if (angle < 0)
			angle += 360;
		return angle;
	}

	public static <T> void shuffle(Array<T> array) {
		T placeholder;
		int shuffleIndex;
		for (int i = 0; i < array.b; i++) {
			// The remainder lies strictly between -size and size, so its absolute value is always
			// a valid index; an empty array skips the loop.
			shuffleIndex = Math.abs(random.nextInt() % array.b);
			placeholder = array.a(i);
			array.a(i, array.a(shuffleIndex));
			array.a(shuffleIndex, placeholder);
		}
	}

	public static RandomXS128 random = new RandomXS128(System.currentTimeMillis());

	public static boolean approxEquals(float a, float b) {
		return approxEqualsWithin(a, b, 0.0001f);
	}

	public static boolean approxEqualsWithin(float a, float b, float epsilon) {
		return Math.abs(a - b) < epsilon;
	}

	public static TextureRegion findIndexedRegion(TextureAtlas atlas, String regionName) {
		// "door_3" looks up "door" with index 3; a name without an underscore throws
		// ArrayIndexOutOfBoundsException, and a non-numeric suffix throws NumberFormatException.
		return atlas.a(regionName.split("_")[0],
				Integer.parseInt(regionName.split("_")[1]));
	}

	/**
	 * Rounds halves away from zero: 2.5 gives 3 and -1.5 gives -2, unlike Math.round, which gives
	 * -1.
	 */
	public static int round(float n) {
		if (n < 0)
			return (int) (n - 0.5f);
		else
			return (int) (n + 0.5f);
	}

	public static Vector2 positionIn(Actor child,
			Actor parent) {
		// Goes from the child's parent's coordinates up to the stage and back down into parent's,
		// so child must have a parent.
		return parent.stageToLocalCoordinates(child.getParent()
				.localToStageCoordinates(
						new Vector2(child.getX(), child.getY())));
	}
	
	public static void setTransformRecursive(Group father, boolean transformEnabled) {
		for (Actor child : father.getChildren()) {
			// Plain actors are skipped; only groups carry the transform flag.
			if (child instanceof Group) {
				((Group) child).setTransform(transformEnabled);
				setTransformRecursive(((Group) child), transformEnabled);
			}
		}
	}
	
	public static void setColorRecursive(Group father, com.badlogic.gdx.graphics.Color c) {
		for (Actor child : father.getChildren()) {
			if (child instanceof Group) {
				 // Descendants are colored before the group's own child, and every actor gets the
				 // same Color object.
				 setColorRecursive(((Group) child), c);
			}
			child.setColor(c);
		}
	}
	
	public static boolean isWithin(final float input, final float midValue, final float distance) {
		// Both bounds are exclusive: isWithin(5, 3, 2) is false.
		return (input < midValue+distance && input>midValue-distance) ;
	}

	public static com.badlogic.gdx.scenes.scene2d.Action createShakeAction() {
		return a.a(
				a.b(4, 1, 0.02f, Interpolation.G),
					a.b(-4, -1, 0.01f, null),
					a.a(0.27f),
					a.b(4, -4, 0.03f, Interpolation.G),
					a.b(-4, 4, 0.02f, null),
					a.b(4, -4, 0.03f, Interpolation.G),
					a.b(-4, 4, 0.02f, null),
					a.b(4, -4, 0.03f, Interpolation.G),
					a.b(-4, 4, 0.02f, null),
					a.b(4, -4, 0.03f, Interpolation.G),
					a.b(-4, 4, 0.02f, null));
	}

	/**
	 * The returned ShortArray is the triangulator's own array, returned again by later calls, so
	 * callers copy it before calling again.
	 */
	public static ShortArray triangulate(float[] vertices) {
		if(triangulator==null) triangulator= new EarClippingTriangulator();
		
		EarClippingTriangulator triangulation = triangulator;
		float[] verts = vertices;
		int vertCount = vertices.length;
		// Triangulate a polygon.
		triangulation.c = verts;
		int n = vertCount / 2;
		triangulation.d = n;
		ShortArray indices = triangulation.a;
		indices.b = 0;
		indices.a(n);
		indices.b = n;
		triangulation.b = triangulation.a.a;
		// The sign of the polygon's area decides the winding order.
		boolean clockwise;
		// Fewer than three coordinates cannot enclose an area and are treated as counterclockwise.
		if (vertCount > 2) {
			float area = 0;
			// Sums the cross terms of each edge; the edge from the last vertex back to the first
			// is added below.
			for (int i = 0, last = vertCount - 3; i < last; i += 2) {
				float x1 = verts[i], y1 = verts[i + 1];
				float x2 = verts[i + 2];
				area += x1 * verts[i + 3] - y1 * x2;
			}
			float x1 = verts[vertCount - 2], y1 = verts[vertCount - 1];
			float x2 = verts[0];
			// Counterclockwise square (0,0),(1,0),(1,1),(0,1) sums to 2, so it is not clockwise
			// and its indices are stored reversed below.
			clockwise = x1 * verts[1] + area - x2 * y1 < 0;
		} else {
			clockwise = false;
		}
		if (clockwise) {
			for (int i = 0; i < n; i++, i = (short) i)
				triangulation.b[i] = (short) (i + 0);
		} else {
			for (int i = 0, v = n - 1; i < n; i++)
				triangulation.b[i] = (short) (v + 0 - i);
		}
		IntArray vertexTypes = triangulation.e;
		vertexTypes.b = 0;
		vertexTypes.c(n);
		for (int i = 0; i < n; i++)
			vertexTypes.a(triangulation.a(i));
		ShortArray triangles = triangulation.f;
		triangles.b = 0;
		// A polygon of n vertices splits into n-2 triangles of three indices each; 16 vertices
		// give 42 indices.
		triangles.a(Math.max(0, n - 2) * 3);
		int[] types = triangulation.e.a;
		// Each pass removes exactly one vertex, so the loop ends after n-3 passes.
		while (triangulation.d > 3) {
			// Find ear tip.
			int vertexCount = triangulation.d;
			int earTip = 0;
			earSearch: while (true) {
				// Taking a fallback vertex keeps the one-vertex-per-pass removal going when the
				// polygon is degenerate.
				if (earTip >= vertexCount) {
					// No ear found: take the first vertex that is not concave, else the first one.
					int[] currentTypes = triangulation.e.a;
					for (earTip = 0; earTip < vertexCount; earTip++) {
						if (currentTypes[earTip] != -1)
							break earSearch;
					}
					earTip = 0;
					break;
				}
				int[] currentTypes = triangulation.e.a;
				boolean isEar;
				earCheck: {
					if (currentTypes[earTip] == -1) {
						isEar = false;
					} else {
						int v1 = triangulation.b(earTip), v3 = triangulation.c(earTip);
						short[] points = triangulation.b;
						int p1 = points[v1] * 2, p2 = points[earTip] * 2, p3 = points[v3] * 2;
						float[] coords = triangulation.c;
						float x1 = coords[p1], y1 = coords[p1 + 1];
						float x2 = coords[p2], y2 = coords[p2 + 1];
						float x3 = coords[p3], y3 = coords[p3 + 1];
						// Check if any point is inside the triangle formed by previous,
						// current, and next vertices.
						for (int v = triangulation.c(v3); v != v1; v = triangulation.c(v)) {
							if (currentTypes[v] != 1) {
								int pv = points[v] * 2;
								float px = coords[pv], py = coords[pv + 1];
								if (EarClippingTriangulator.a(x3, y3, x1, y1, px, py) >= 0
										&& EarClippingTriangulator.a(x1, y1, x2, y2, px, py) >= 0
										&& EarClippingTriangulator.a(x2, y2, x3, y3, px, py) >= 0) {
									isEar = false;
									break earCheck;
								}
							}
						}
						isEar = true;
					}
				}
				if (isEar)
					break;
				earTip++;
			}

			short[] points = triangulation.b;
			// Cut ear tip.
			triangles = triangulation.f;
			triangles.a(points[triangulation.b(earTip)]);
			triangles.a(points[earTip]);
			triangles.a(points[triangulation.c(earTip)]);
			// Removes the ear tip from the original array.
			indices = triangulation.a;
			int index = earTip;
			if (index >= indices.b)
				throw new IndexOutOfBoundsException("index can't be >= size: "
						+ index + " >= " + indices.b);
			short[] array = indices.a;
			indices.b--;
			if (indices.c)
				System.arraycopy(array, index + 1, array, index, indices.b - index);
			else
				array[index] = array[indices.b];
			// Removes the ear tip from the remaining polygon.
			vertexTypes = triangulation.e;
			index = earTip;
			if (index >= vertexTypes.b)
				throw new IndexOutOfBoundsException("index can't be >= size: "
						+ index + " >= " + vertexTypes.b);
			int[] array2 = vertexTypes.a;
			vertexTypes.b--;
			if (vertexTypes.c)
				System.arraycopy(array2, index + 1, array2, index, vertexTypes.b - index);
			else
				array2[index] = array2[vertexTypes.b];
			triangulation.d--;
			// Update the indices of the current, previous, and next vertices.
			int previous = triangulation.b(earTip);
			// After the removal, the slot at earTip holds the vertex that followed the ear; if the
			// ear was last, that vertex wraps to index 0.
			if (earTip == triangulation.d)
				earTip = 0;
			types[previous] = triangulation.a(previous); // Update the concavity and
														// perp of previous and
														// current.
			types[earTip] = triangulation.a(earTip);
		}
		// Cut the last triangle.
		if (triangulation.d == 3) {
			triangles = triangulation.f;
			short[] points = triangulation.b;
			triangles.a(points[0]);
			triangles.a(points[1]);
			triangles.a(points[2]);
		}

		// Input of fewer than three vertices skips both the loop and the final cut and returns no
		// triangles.
		return triangles;
	}
}
