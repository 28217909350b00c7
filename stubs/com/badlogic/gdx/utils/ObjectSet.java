// Stand-in for the libGDX engine class ObjectSet, written from the game's calls. TracingScene reads its
// table by the obfuscated names, so they are public: a = size, b = the table, c = capacity,
// d = keys in the stash, and mask; a(T) = add, a() = clear, a(int) = remove a stash entry,
// b(int) and c(int) = second and third slot of a hash, b() = iterator.
// A key sits in the first free of its three slots, else in the stash after the capacity; when the
// stash is full the table doubles and takes its keys again.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ObjectSet<T> {
	private static final int STASH = 4;

	public int a;
	public Object[] b;
	public int c, d;
	public int mask;

	public ObjectSet() {
		grow(16);
	}

	/** add(T) */
	public void a(T key) {
		int h = key.hashCode();
		int[] slots = { h & mask, b(h), c(h) };
		for (int i : slots)
			if (key.equals(b[i])) return;
		for (int i = c; i < c + d; i++)
			if (key.equals(b[i])) return;
		for (int i : slots)
			if (b[i] == null) {
				b[i] = key;
				a++;
				return;
			}
		if (d == STASH) {
			grow(c * 2);
			a(key);
			return;
		}
		b[c + d++] = key;
		a++;
	}

	@SuppressWarnings("unchecked")
	private void grow(int capacity) {
		Object[] old = b;
		c = capacity;
		mask = capacity - 1;
		b = new Object[capacity + STASH];
		a = 0;
		d = 0;
		if (old != null)
			for (Object key : old)
				if (key != null) a((T) key);
	}

	/** Removes stash entry i by moving the last one into its place; the caller lowers the size. */
	public void a(int i) {
		d--;
		b[i] = b[c + d];
		b[c + d] = null;
	}

	/** clear() */
	public void a() {
		java.util.Arrays.fill(b, null);
		a = 0;
		d = 0;
	}

	/** Second slot of a hash. */
	public int b(int h) {
		return (h >>> 16 ^ h * 31) & mask;
	}

	/** Third slot of a hash. */
	public int c(int h) {
		return (h >>> 8 ^ h * 7) & mask;
	}

	/** iterator() over the keys. */
	@SuppressWarnings("unchecked")
	public Iterator<T> b() {
		List<T> keys = new ArrayList<T>();
		for (Object key : b)
			if (key != null) keys.add((T) key);
		return keys.iterator();
	}
}
