/*
 * The two gesture outcomes chosen by GestureDispatcher: hold and press.
 */
package app.game.listener;

import app.input.PointerEvent;
import app.scene.Container;

public interface GestureListener {

	public void hold(Container sender, PointerEvent event);
	public void press(Container sender, PointerEvent event);

}
