// Stand-in for the libGDX engine class XmlReader, written from the game's calls. Parsing hands on to
// the platform's DOM parser. a(FileHandle) = parse; Element: a(String) = getAttribute,
// a(int) = getChild, a() = getChildCount.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.files.FileHandle;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlReader {
	public Element a(FileHandle file) {
		try (InputStream in = file.read()) {
			return new Element(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public static class Element {
		private final org.w3c.dom.Element element;
		private final ArrayList<Element> children = new ArrayList<Element>();

		Element(org.w3c.dom.Element element) {
			this.element = element;
			NodeList nodes = element.getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++)
				if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) children.add(new Element((org.w3c.dom.Element) nodes.item(i)));
		}

		public String a(String name) {
			// A missing attribute gives the DOM's empty string here, where libGDX's
			// getAttribute(name) throws a GdxRuntimeException.
			return element.getAttribute(name);
		}

		public Element a(int index) {
			return children.get(index);
		}

		public int a() {
			return children.size();
		}
	}
}
