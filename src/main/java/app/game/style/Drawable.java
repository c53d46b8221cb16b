/*
 * Reads a style node's background colour and padding once. It draws the colour as a rectangle over
 * a size it is given and reports each padding side by index.
 */
package app.game.style;

import app.data.Node;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A style's background: a solid colour ("background") and "padding" as left, top, right, bottom.
 */
public class Drawable {

	private final Paint paint = new Paint();
	private final int[] padding;

	Drawable(Node style) {
		// An absent background is transparent. Color.parseColor throws IllegalArgumentException
		// for a colour string it does not know.
		paint.setColor(style.hasAttribute("background")
				? Color.parseColor(style.getString("background")) : Color.TRANSPARENT);
		// The padding list must hold four values in the order left, top, right, bottom, since the
		// getters read indexes 0 to 3. Without the attribute all four are 0.
		padding = style.hasAttribute("padding") ? style.getIntArray("padding") : new int[4];
	}

	public int getPaddingLeft() {
		return padding[0];
	}

	public int getPaddingTop() {
		return padding[1];
	}

	public int getPaddingRight() {
		return padding[2];
	}

	public int getPaddingBottom() {
		return padding[3];
	}

	/**
	 * A colour has no height of its own, so this is the vertical padding.
	 */
	public int getHeight() {
		return getPaddingTop() + getPaddingBottom();
	}

	void draw(Canvas canvas, float width, float height) {
		// Fills from the canvas origin, so the caller must already have translated the canvas to
		// the element.
		canvas.drawRect(0, 0, width, height, paint);
	}
}
