/*
 * Holds one style node's text attributes. A static cache of Typefaces, keyed by font path, is
 * shared by every Font. loadTypeface copies a font's bytes into a temporary file, builds a
 * Typeface from it and keeps it, so each family is read and written once per process.
 * isFontAvailable only checks that the path exists on the classpath.
 */
package app.game.style;

import app.asset.BitmapLoader;
import app.data.Node;

import android.graphics.Color;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * A style's text settings: color, size, style, font and align. An unset color or size is -1, an
 * unset name null. A font family is a font file among the game's files.
 */
public class Font {

	/**
	 * Maps a font path to its Typeface. It is read and written only inside the synchronized
	 * loadTypeface.
	 */
	private static final Hashtable typefaces = new Hashtable();

	private int color = -1;
	private int textSize = -1;
	private final String fontStyle;
	private final String fontFamily;
	private final String align;

	Font(Node style) {
		if (style.hasAttribute("color")) {
			color = Color.parseColor(style.getString("color"));
		}
		if (style.hasAttribute("size")) {
			// getInt trims the value, so a size of " 12 " reads as 12.
			textSize = style.getInt("size");
		}
		fontStyle = style.getString("style");
		fontFamily = style.getString("font");
		align = style.getString("align");
	}

	public int getColor() {
		return color;
	}

	public int getTextSize() {
		return textSize;
	}

	public String getFontStyle() {
		return fontStyle;
	}

	public String getFontFamily() {
		return fontFamily;
	}

	public String getAlign() {
		return align;
	}

	public static boolean isFontAvailable(String family) {
		// A null family returns false before any classpath lookup.
		return family != null && BitmapLoader.class.getResource(family) != null;
	}

	/**
	 * Typeface reads fonts from files, so the font is copied to a temporary file once.
	 */
	public static synchronized Typeface loadTypeface(String family) {
		// The method is synchronized, so two threads asking for a new family at once still create
		// and cache one Typeface.
		if (!typefaces.containsKey(family)) {
			try {
				File file = File.createTempFile("font", ".ttf");
				// The temporary copy is removed when the JVM exits normally, not when the Typeface
				// is built.
				file.deleteOnExit();
				try (FileOutputStream out = new FileOutputStream(file)) {
					out.write(BitmapLoader.readBytes(family));
				}
				typefaces.put(family, Typeface.createFromFile(file));
			} catch (IOException e) {
				// Only failures to create or write the temporary file land here; a missing font
				// path already throws IllegalArgumentException from readBytes.
				throw new IllegalArgumentException("Cannot load font: " + family, e);
			}
		}
		return (Typeface) typefaces.get(family);
	}
}
