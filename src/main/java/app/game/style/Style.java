/*
 * Holds the background Drawable and the Font of a look, either parsed from a style node or shared
 * from another Style through the copy constructor. It paints the background behind an element when
 * there is one.
 */
package app.game.style;

import app.data.Node;
import app.scene.Element;

import android.graphics.Canvas;

/**
 * A look that a screen file's styles name: a background drawable, present when the style gives a
 * background or padding, and a font.
 */
public class Style {

	private Drawable drawable;
	private Font font;

	Style(Node style) {
		// Without a background or padding the drawable stays null, so getDrawable returns null and
		// draw paints nothing.
		if (style.hasAttribute("background") | style.hasAttribute("padding")) {
			drawable = new Drawable(style);
		}
		font = new Font(style);
	}

	Style(Style style) {
		// The copy shares the same Drawable and Font objects, so both Styles see one set of
		// values.
		drawable = style.drawable;
		font = style.font;
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public Font getFont() {
		return font;
	}

	/**
	 * Draws the background over the element's size. The canvas is already at the element's
	 * origin.
	 */
	public void draw(Canvas canvas, Element element) {
		if (drawable != null) {
			drawable.draw(canvas, element.getWidth(), element.getHeight());
		}
	}
}
