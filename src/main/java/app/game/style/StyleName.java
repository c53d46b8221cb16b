/*
 * Fills Document.styleCache from a screen file's styles node, and builds styles that share the
 * Drawable and Font cached under a name.
 */
package app.game.style;

import app.data.Node;
import app.game.Document;

/**
 * The style of a name in Document.styleCache, taken when it is built.
 */
public class StyleName extends Style {

	public StyleName(String name) {
		// A name not yet in the cache gives null here, which the copy constructor cannot read, so
		// load must run before any StyleName is made.
		super((Style) Document.styleCache.get(name));
	}

	/**
	 * Puts each style child of a screen file's styles into Document.styleCache under its name
	 * attribute. A file without styles adds none.
	 */
	public static void load(Node styles) {
		if (styles != null) {
			for (int i = 0; i < styles.getChildCount(); i++) {
				Node style = styles.getChild(i);
				// A later style with the same name replaces the earlier one. Every style child
				// needs a name, since Hashtable takes no null key.
				Document.styleCache.put(style.getString("name"), new Style(style));
			}
		}
	}
}
