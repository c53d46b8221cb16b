package app.ui.element;

import app.game.listener.DrawListener;
import app.scene.Root;

import android.graphics.Canvas;

/** Layer element drawing through its draw listener. */
public class LayerElement extends Root {

    private DrawListener content;

    public void setDrawListener(DrawListener content) {
        this.content = content;
    }

    /** Render current context. */
	@Override
	public void drawChildren(Canvas canvas) {
        // Save and restore keep transforms or clips made by the listener from affecting later
        // drawing.
        canvas.save();
		if (content != null)
			content.draw(canvas);
        canvas.restore();
	}
}
