/*
 * Wraps a DOM element as a tree of Nodes built in one pass: the constructor wraps every child
 * element recursively, and later lookups walk the stored list. The typed getters read attributes
 * and trim numbers before parsing. An absent attribute reads as null for strings, 0 for numbers
 * and false for booleans. getBitmap and getStream pass the attribute's text as a path to
 * BitmapLoader.
 */
package app.data;

import app.asset.BitmapLoader;

import android.graphics.Bitmap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.Vector;

/**
 * One element of a parsed XML file: its name, attributes, text and child elements. A number read
 * from an absent attribute is 0; arrays are comma-separated lists.
 */
public class Node {

	private final Element element;
	private final Vector children = new Vector();

	/**
	 * The children are wrapped once, here, so a Node keeps the subtree as it was when it was
	 * built.
	 */
	Node(Element element) {
		this.element = element;
		NodeList list = element.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			// Text, comment and whitespace nodes are skipped, so child indexes count elements
			// only.
			if (list.item(i) instanceof Element) {
				children.addElement(new Node((Element) list.item(i)));
			}
		}
	}

	public String getName() {
		return element.getTagName();
	}

	public boolean isNamed(String name) {
		return getName().equals(name);
	}

	public boolean hasAttribute(String name) {
		return element.hasAttribute(name);
	}

	public String getString(String name) {
		return hasAttribute(name) ? element.getAttribute(name) : null;
	}

	public int getInt(String name) {
		// Trimming accepts values such as " 7 ". Text that is not a number throws
		// NumberFormatException.
		return hasAttribute(name) ? Integer.parseInt(getString(name).trim()) : 0;
	}

	public long getLong(String name) {
		return hasAttribute(name) ? Long.parseLong(getString(name).trim()) : 0;
	}

	public float getFloat(String name) {
		return hasAttribute(name) ? Float.parseFloat(getString(name).trim()) : 0;
	}

	public boolean getBoolean(String name) {
		// Boolean.parseBoolean is true only for "true" in any case, and false for null, so an
		// absent attribute reads as false.
		return Boolean.parseBoolean(getString(name));
	}

	public float[] getFloatArray(String name) {
		// For example, "0.5, 2" splits into "0.5" and " 2", which parse to {0.5f, 2f}. Each item
		// is trimmed before parsing.
		String[] items = getString(name).split(",");
		float[] values = new float[items.length];
		for (int i = 0; i < items.length; i++) {
			values[i] = Float.parseFloat(items[i].trim());
		}
		return values;
	}

	public int[] getIntArray(String name) {
		String[] items = getString(name).split(",");
		int[] values = new int[items.length];
		for (int i = 0; i < items.length; i++) {
			values[i] = Integer.parseInt(items[i].trim());
		}
		return values;
	}

	public Bitmap getBitmap(String name) {
		return BitmapLoader.load(getString(name));
	}

	public InputStream getStream(String name) {
		return BitmapLoader.openStream(getString(name));
	}

	public String getText() {
		return element.getTextContent();
	}

	/**
	 * The first child element of that name, or null.
	 */
	public Node getChild(String name) {
		// A linear scan over the wrapped children, so among children with the same name the
		// earliest one wins.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChild(i).isNamed(name)) {
				return getChild(i);
			}
		}
		return null;
	}

	public Node getChild(int index) {
		return (Node) children.elementAt(index);
	}

	public int getChildCount() {
		return children.size();
	}
}
