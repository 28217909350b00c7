// Stand-in for the libGDX engine class StringBuilder, written from the game's calls. Its public
// field length is also read under the obfuscated name b; both are kept equal.
package com.badlogic.gdx.utils;

public class StringBuilder implements CharSequence {
	public char[] chars = new char[16];
	public int length;
	/** Obfuscated name of length, kept equal to it. */
	public int b;

	public StringBuilder() {
	}

	public StringBuilder(CharSequence seq) {
		append(seq);
	}

	public void setLength(int newLength) {
		if (newLength > chars.length) chars = java.util.Arrays.copyOf(chars, newLength);
		for (int i = length; i < newLength; i++)
			chars[i] = 0;
		length = b = newLength;
	}

	public StringBuilder append(CharSequence seq) {
		if (seq == null) seq = "null";
		int start = length, n = seq.length();
		setLength(length + n);
		for (int i = 0; i < n; i++)
			chars[start + i] = seq.charAt(i);
		return this;
	}

	public StringBuilder append(Object value) {
		return append(String.valueOf(value));
	}

	public StringBuilder append(char c) {
		setLength(length + 1);
		chars[length - 1] = c;
		return this;
	}

	public int length() {
		return length;
	}

	public char charAt(int index) {
		if (index < 0 || index >= length) throw new StringIndexOutOfBoundsException(index);
		return chars[index];
	}

	public CharSequence subSequence(int start, int end) {
		return toString().substring(start, end);
	}

	public String toString() {
		return new String(chars, 0, length);
	}
}
