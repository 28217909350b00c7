// Stand-in for the libGDX engine class XmlReader, written from the game's calls. Parsing hands on to
// Android's XmlPullParser. Obfuscated spellings: a(FileHandle) = parse; Element a(String) =
// getAttribute, a(int) = getChild, a() = getChildCount.
package com.badlogic.gdx.utils;

import android.util.Xml;

import com.badlogic.gdx.files.FileHandle;

import org.xmlpull.v1.XmlPullParser;

import java.io.Reader;
import java.util.LinkedHashMap;

public class XmlReader {
	public Element parse(FileHandle file) {
		Reader reader = file.reader();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(reader);
			Element root = null, current = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					Element element = new Element(parser.getName(), current);
					for (int i = 0; i < parser.getAttributeCount(); i++)
						element.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
					if (current != null) current.addChild(element);
					else root = element;
					current = element;
				} else if (event == XmlPullParser.END_TAG) {
					current = current.parent;
				} else if (event == XmlPullParser.TEXT && current != null && !parser.isWhitespace()) {
					current.text = current.text == null ? parser.getText() : current.text + parser.getText();
				}
			}
			return root;
		} catch (Exception ex) {
			throw new GdxRuntimeException("Error parsing file: " + file, ex);
		} finally {
			try {
				reader.close();
			} catch (java.io.IOException ignored) {
			}
		}
	}

	public Element a(FileHandle file) {
		return parse(file);
	}

	public static class Element {
		private final String name;
		private final LinkedHashMap<String, String> attributes = new LinkedHashMap<String, String>();
		private Array<Element> children;
		private String text;
		private final Element parent;

		public Element(String name, Element parent) {
			this.name = name;
			this.parent = parent;
		}

		public String getName() {
			return name;
		}

		public String getText() {
			return text;
		}

		public Element getParent() {
			return parent;
		}

		public String getAttribute(String name) {
			String value = attributes.get(name);
			if (value == null) throw new GdxRuntimeException("Element " + this.name + " doesn't have attribute: " + name);
			return value;
		}

		public String a(String name) {
			return getAttribute(name);
		}

		void addChild(Element element) {
			if (children == null) children = new Array<Element>(8);
			children.add(element);
		}

		public int getChildCount() {
			return children == null ? 0 : children.size;
		}

		public int a() {
			return getChildCount();
		}

		public Element getChild(int index) {
			if (children == null) throw new GdxRuntimeException("Element has no children: " + name);
			return children.get(index);
		}

		public Element a(int index) {
			return getChild(index);
		}
	}
}
