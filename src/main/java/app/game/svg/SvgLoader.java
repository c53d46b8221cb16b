/*
 * Turns SVG markup into an Svg, converting androidsvg's parse exception into
 * IllegalArgumentException like the other loaders.
 */
package app.game.svg;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public class SvgLoader {

	/**
	 * Parses SVG markup. Markup that is not SVG throws IllegalArgumentException.
	 */
	public static Svg load(String source) {
		try {
			return new Svg(SVG.getFromString(source));
		} catch (SVGParseException e) {
			throw new IllegalArgumentException("Not an SVG: " + e.getMessage(), e);
		}
	}
}
