// Stand-in for the libGDX engine class Array, written from the game's calls (a plain, small replacement).
// The obfuscated spellings the game uses are declared here too; field b always equals size.
package com.badlogic.gdx.utils;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class Array<T> implements Iterable<T> {
	public T[] items;
	public int size;
	/** Obfuscated name of size, kept equal to it. */
	public int b;
	public boolean ordered;

	public Array() {
		this(true, 16);
	}

	public Array(int capacity) {
		this(true, capacity);
	}

	@SuppressWarnings("unchecked")
	public Array(boolean ordered, int capacity) {
		this.ordered = ordered;
		items = (T[]) new Object[Math.max(capacity, 1)];
	}

	@SuppressWarnings("unchecked")
	public Array(boolean ordered, int capacity, Class arrayType) {
		this.ordered = ordered;
		items = (T[]) java.lang.reflect.Array.newInstance(arrayType, Math.max(capacity, 1));
	}

	@SafeVarargs
	public static <T> Array<T> with(T... array) {
		Array<T> result = new Array<T>(true, array.length);
		for (T value : array)
			result.add(value);
		return result;
	}

	@SafeVarargs
	public static <T> Array<T> a(T... array) {
		return with(array);
	}

	private void resized(int newSize) {
		size = newSize;
		b = newSize;
	}

	@SuppressWarnings("unchecked")
	private void ensureRoom(int needed) {
		if (needed <= items.length) return;
		T[] newItems = (T[]) java.lang.reflect.Array.newInstance(items.getClass().getComponentType(),
				Math.max(8, Math.max(needed, (int) (items.length * 1.75f))));
		System.arraycopy(items, 0, newItems, 0, size);
		items = newItems;
	}

	public void add(T value) {
		ensureRoom(size + 1);
		items[size] = value;
		resized(size + 1);
	}

	public void a(T value) {
		add(value);
	}

	public T get(int index) {
		if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
		return items[index];
	}

	public T a(int index) {
		return get(index);
	}

	public void set(int index, T value) {
		if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
		items[index] = value;
	}

	public void a(int index, T value) {
		set(index, value);
	}

	public void insert(int index, T value) {
		if (index > size) throw new IndexOutOfBoundsException("index can't be > size: " + index + " > " + size);
		ensureRoom(size + 1);
		if (ordered)
			System.arraycopy(items, index, items, index + 1, size - index);
		else
			items[size] = items[index];
		items[index] = value;
		resized(size + 1);
	}

	public void b(int index, T value) {
		insert(index, value);
	}

	public int indexOf(T value, boolean identity) {
		for (int i = 0; i < size; i++)
			if (identity || value == null ? items[i] == value : value.equals(items[i])) return i;
		return -1;
	}

	public int a(T value, boolean identity) {
		return indexOf(value, identity);
	}

	public boolean contains(T value, boolean identity) {
		return indexOf(value, identity) != -1;
	}

	/** One-argument obfuscated spelling of contains(value, false). */
	public boolean b(T value) {
		return contains(value, false);
	}

	public T removeIndex(int index) {
		T value = get(index);
		resized(size - 1);
		if (ordered)
			System.arraycopy(items, index + 1, items, index, size - index);
		else
			items[index] = items[size];
		items[size] = null;
		return value;
	}

	public boolean removeValue(T value, boolean identity) {
		int index = indexOf(value, identity);
		if (index == -1) return false;
		removeIndex(index);
		return true;
	}

	public boolean b(T value, boolean identity) {
		return removeValue(value, identity);
	}

	public void removeRange(int start, int end) {
		if (end >= size) throw new IndexOutOfBoundsException("end can't be >= size: " + end + " >= " + size);
		if (start > end) throw new IndexOutOfBoundsException("start can't be > end: " + start + " > " + end);
		int count = end - start + 1;
		System.arraycopy(items, end + 1, items, start, size - end - 1);
		for (int i = size - count; i < size; i++)
			items[i] = null;
		resized(size - count);
	}

	public T pop() {
		if (size == 0) throw new IllegalStateException("Array is empty.");
		resized(size - 1);
		T value = items[size];
		items[size] = null;
		return value;
	}

	public T a() {
		return pop();
	}

	public T peek() {
		if (size == 0) throw new IllegalStateException("Array is empty.");
		return items[size - 1];
	}

	/** first(): HintQueue takes its next hint with b(), "the head of the queue" as its comment says. */
	public T first() {
		if (size == 0) throw new IllegalStateException("Array is empty.");
		return items[0];
	}

	public T b() {
		return first();
	}

	public void clear() {
		for (int i = 0; i < size; i++)
			items[i] = null;
		resized(0);
	}

	public void d() {
		clear();
	}

	@SuppressWarnings("unchecked")
	public <V> V[] toArray(Class<V> type) {
		V[] result = (V[]) java.lang.reflect.Array.newInstance(type, size);
		System.arraycopy(items, 0, result, 0, size);
		return result;
	}

	public Iterator<T> iterator() {
		return new Iterator<T>() {
			int index;

			public boolean hasNext() {
				return index < size;
			}

			public T next() {
				if (index >= size) throw new NoSuchElementException(String.valueOf(index));
				return items[index++];
			}

			public void remove() {
				removeIndex(--index);
			}
		};
	}

	public String toString() {
		java.lang.StringBuilder buffer = new java.lang.StringBuilder(32);
		buffer.append('[');
		for (int i = 0; i < size; i++) {
			if (i > 0) buffer.append(", ");
			buffer.append(items[i]);
		}
		buffer.append(']');
		return buffer.toString();
	}
}
