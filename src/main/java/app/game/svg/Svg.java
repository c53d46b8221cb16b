/*
 * Wraps a parsed androidsvg SVG and renders it onto the canvas under that canvas's current
 * transform.
 */
package app.game.svg;

import android.graphics.Canvas;

import com.caverock.androidsvg.SVG;

/**
 * A parsed SVG picture, drawn by androidsvg.
 */
public class Svg {

	private final SVG svg;

	Svg(SVG svg) {
		this.svg = svg;
	}

	public void draw(Canvas canvas) {
		svg.renderToCanvas(canvas);
	}
}
