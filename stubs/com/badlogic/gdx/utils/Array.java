// Stand-in for the libGDX engine class Array, written from the game's calls: a growing list over a
// public array. Each member is declared under the names the game uses; b always equals size.
// An unordered array fills a freed index with its last item (InvestigationScene relies on that).
package com.badlogic.gdx.utils;

import java.util.Iterator;

@SuppressWarnings("unchecked")
public class Array<T> implements Iterable<T> {
	public T[] items = (T[]) new Object[8];
	public int size, b;
	private boolean ordered = true;

	public Array() {
	}

	/**
	 * Here and in the constructor below, the capacity is ignored; libGDX sizes the backing array
	 * to it.
	 */
	public Array(int capacity) {
	}

	public Array(boolean ordered, int capacity) {
		this.ordered = ordered;
	}

	/** with(T...); it would also take the calls of a(T), a(int, T) and a() were those gone. */
	public static <T> Array<T> a(T... values) {
		Array<T> array = new Array<T>();
		for (T value : values)
			array.add(value);
		return array;
	}

	private void setSize(int n) {
		size = b = n;
	}

	public void add(T value) {
		insert(size, value);
	}

	public void a(T value) {
		add(value);
	}

	/**
	 * Only the backing array's length bounds the index; libGDX throws IndexOutOfBoundsException
	 * for an index at or past size.
	 */
	public T get(int index) {
		return items[index];
	}

	public T a(int index) {
		return get(index);
	}

	public void a(int index, T value) {
		items[index] = value;
	}

	public void insert(int index, T value) {
		if (size == items.length) items = java.util.Arrays.copyOf(items, size * 2);
		System.arraycopy(items, index, items, index + 1, size - index);
		items[index] = value;
		setSize(size + 1);
	}

	public void b(int index, T value) {
		insert(index, value);
	}

	public int indexOf(T value, boolean identity) {
		for (int i = 0; i < size; i++)
			if (identity ? items[i] == value : java.util.Objects.equals(value, items[i])) return i;
		return -1;
	}

	public int a(T value, boolean identity) {
		return indexOf(value, identity);
	}

	public boolean contains(T value, boolean identity) {
		return indexOf(value, identity) != -1;
	}

	/** contains(value, false) */
	public boolean b(T value) {
		return contains(value, false);
	}

	public T removeIndex(int index) {
		T value = items[index];
		setSize(size - 1);
		if (ordered)
			System.arraycopy(items, index + 1, items, index, size - index);
		else
			items[index] = items[size];
		items[size] = null;
		return value;
	}

	public boolean removeValue(T value, boolean identity) {
		int index = indexOf(value, identity);
		if (index != -1) removeIndex(index);
		return index != -1;
	}

	public boolean b(T value, boolean identity) {
		return removeValue(value, identity);
	}

	/** Removes start to end, both included. */
	public void removeRange(int start, int end) {
		for (int i = end; i >= start; i--)
			removeIndex(i);
	}

	public T pop() {
		return removeIndex(size - 1);
	}

	public T a() {
		return pop();
	}

	/** The first item: HintQueue takes the head of its queue with b(). */
	public T b() {
		return items[0];
	}

	public void clear() {
		java.util.Arrays.fill(items, null);
		setSize(0);
	}

	public void d() {
		clear();
	}

	/** A copy of the items, in an array of the given type. */
	public <V> V[] toArray(Class<V> type) {
		V[] copy = (V[]) java.lang.reflect.Array.newInstance(type, size);
		System.arraycopy(items, 0, copy, 0, size);
		return copy;
	}

	public Iterator<T> iterator() {
		return new Iterator<T>() {
			int i;

			public boolean hasNext() {
				return i < size;
			}

			public T next() {
				return items[i++];
			}
		};
	}
}
