/*
 * Callback that draws onto the given Android canvas.
 */
package app.game.listener;

import android.graphics.Canvas;

public interface DrawListener {
	public void draw(Canvas canvas);
}
