// Stand-in for the libGDX engine class ObjectSet, written from the game's calls: libGDX's cuckoo
// hash set. The game reads its internals under the obfuscated names, so they are public here:
// a = size, b = keyTable, c = capacity, d = stashSize, e_3 = mask; a(T) = add, a() = clear,
// a(int) = removeStashIndex, b(int) = hash2, c(int) = hash3, b() = iterator.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.math.MathUtils;

import java.util.Iterator;
import java.util.NoSuchElementException;

@SuppressWarnings("unchecked")
public class ObjectSet<T> {
	private static final int PRIME2 = 0xb4b82e39;
	private static final int PRIME3 = 0xced1c241;

	public int a;
	public Object[] b;
	public int c, d;
	public int e_3;
	private int hashShift, threshold, stashCapacity, pushIterations;
	private final float loadFactor = 0.8f;

	public ObjectSet() {
		resize(32);
	}

	/** add(T): false when the key is already in the set. */
	public boolean a(T key) {
		if (key == null) throw new IllegalArgumentException("key cannot be null.");
		Object[] keyTable = b;
		int hashCode = key.hashCode();
		int index1 = hashCode & e_3;
		T key1 = (T) keyTable[index1];
		if (key.equals(key1)) return false;
		int index2 = b(hashCode);
		T key2 = (T) keyTable[index2];
		if (key.equals(key2)) return false;
		int index3 = c(hashCode);
		T key3 = (T) keyTable[index3];
		if (key.equals(key3)) return false;
		for (int i = c, n = i + d; i < n; i++)
			if (key.equals(keyTable[i])) return false;
		put(key, index1, key1, index2, key2, index3, key3);
		return true;
	}

	private void addResize(T key) {
		int hashCode = key.hashCode();
		int index1 = hashCode & e_3, index2 = b(hashCode), index3 = c(hashCode);
		put(key, index1, (T) b[index1], index2, (T) b[index2], index3, (T) b[index3]);
	}

	private void put(T key, int index1, T key1, int index2, T key2, int index3, T key3) {
		if (key1 == null) {
			b[index1] = key;
		} else if (key2 == null) {
			b[index2] = key;
		} else if (key3 == null) {
			b[index3] = key;
		} else {
			push(key, index1, key1, index2, key2, index3, key3);
			return;
		}
		if (a++ >= threshold) resize(c << 1);
	}

	private void push(T insertKey, int index1, T key1, int index2, T key2, int index3, T key3) {
		Object[] keyTable = b;
		T evictedKey;
		int i = 0;
		while (true) {
			switch (MathUtils.random(2)) {
			case 0:
				evictedKey = key1;
				keyTable[index1] = insertKey;
				break;
			case 1:
				evictedKey = key2;
				keyTable[index2] = insertKey;
				break;
			default:
				evictedKey = key3;
				keyTable[index3] = insertKey;
				break;
			}
			int hashCode = evictedKey.hashCode();
			index1 = hashCode & e_3;
			key1 = (T) keyTable[index1];
			index2 = b(hashCode);
			key2 = (T) keyTable[index2];
			index3 = c(hashCode);
			key3 = (T) keyTable[index3];
			if (key1 == null || key2 == null || key3 == null) {
				put(evictedKey, index1, key1, index2, key2, index3, key3);
				return;
			}
			if (++i == pushIterations) break;
			insertKey = evictedKey;
		}
		if (d == stashCapacity) {
			resize(c << 1);
			a(evictedKey);
			return;
		}
		keyTable[c + d] = evictedKey;
		d++;
		a++;
	}

	/** removeStashIndex(int); the caller lowers the size. */
	public void a(int index) {
		d--;
		int lastIndex = c + d;
		if (index < lastIndex) b[index] = b[lastIndex];
		b[lastIndex] = null;
	}

	/** clear() */
	public void a() {
		for (int i = c + d; i-- > 0;)
			b[i] = null;
		a = 0;
		d = 0;
	}

	@SuppressWarnings("unchecked")
	private void resize(int newSize) {
		int oldEndIndex = c + d;
		c = newSize;
		threshold = (int) (newSize * loadFactor);
		e_3 = newSize - 1;
		hashShift = 31 - Integer.numberOfTrailingZeros(newSize);
		stashCapacity = Math.max(3, (int) Math.ceil(Math.log(newSize)) * 2);
		pushIterations = Math.max(Math.min(newSize, 8), (int) Math.sqrt(newSize) / 8);
		Object[] oldKeyTable = b;
		b = new Object[newSize + stashCapacity];
		int oldSize = a;
		a = 0;
		d = 0;
		if (oldSize > 0) {
			for (int i = 0; i < oldEndIndex; i++)
				if (oldKeyTable[i] != null) addResize((T) oldKeyTable[i]);
		}
	}

	/** hash2(int) */
	public int b(int h) {
		h *= PRIME2;
		return (h ^ h >>> hashShift) & e_3;
	}

	/** hash3(int) */
	public int c(int h) {
		h *= PRIME3;
		return (h ^ h >>> hashShift) & e_3;
	}

	/** iterator(): the keys in table order; remove() is not supported. */
	public Iterator<T> b() {
		return new Iterator<T>() {
			int index = next(0);

			int next(int from) {
				while (from < c + d && b[from] == null)
					from++;
				return from;
			}

			public boolean hasNext() {
				return index < c + d;
			}

			public T next() {
				if (!hasNext()) throw new NoSuchElementException();
				T key = (T) b[index];
				index = next(index + 1);
				return key;
			}
		};
	}
}
