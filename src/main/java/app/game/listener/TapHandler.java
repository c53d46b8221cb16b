package app.game.listener;

import app.input.PointerEvent;
import app.scene.Container;

public abstract class TapHandler extends GestureDispatcher implements TapListener {

	@Override
	public void tap(Container sender, PointerEvent event) {
		dispatch(sender, event);
	}

}
