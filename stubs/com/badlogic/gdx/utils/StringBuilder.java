// Stand-in for the libGDX engine class StringBuilder, written from the game's calls: a Label's text.
// The game reads its public field length also under the obfuscated name b; both follow the text.
package com.badlogic.gdx.utils;

public class StringBuilder implements CharSequence {
	private final java.lang.StringBuilder text = new java.lang.StringBuilder();
	public int length, b;

	public void setLength(int newLength) {
		text.setLength(newLength);
		length = b = newLength;
	}

	public StringBuilder append(CharSequence seq) {
		text.append(seq);
		length = b = text.length();
		return this;
	}

	public int length() {
		return length;
	}

	public char charAt(int index) {
		return text.charAt(index);
	}

	public CharSequence subSequence(int start, int end) {
		return text.subSequence(start, end);
	}

	public String toString() {
		return text.toString();
	}
}
