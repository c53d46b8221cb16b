/*
 * Routes drag callbacks through dispatch to hold or press.
 */
package app.game.listener;

import app.input.PointerEvent;
import app.scene.Container;

public abstract class TapHandler extends GestureDispatcher implements TapListener {

	@Override
	public void drag(Container sender, PointerEvent event) {
		dispatch(sender, event);
	}

}
