/*
 * Routes drag callbacks through dispatch, which reports either a hold or a press.
 */
package app.game.listener;

import app.input.PointerEvent;
import app.scene.Container;

public abstract class DragHandler extends GestureDispatcher implements DragListener {

	@Override
	public void drag(Container sender, PointerEvent event) {
		dispatch(sender, event);
	}

}
