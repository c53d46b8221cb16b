/*
 * Draws an SVG image over the element's children. The image is loaded when the source is set, so
 * setSource must run before the first draw.
 */
package app.ui.element;

import app.game.svg.Svg;
import app.game.svg.SvgLoader;
import app.scene.Root;

import android.graphics.Canvas;

public class SvgElement extends Root {

    private String source;
    private Svg svg;

    @Override
    public void drawChildren(Canvas canvas) {
        super.drawChildren(canvas);
        svg.draw(canvas);
    }

    public void setSource(String source) {
        this.source = source;
        svg = SvgLoader.load(source);
    }

    @Override
    public String getName() {
        return "SVG";
    }
}
