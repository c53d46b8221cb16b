/*
 * A single drag callback, which TapHandler implements through dispatch.
 */
package app.game.listener;

import app.input.PointerEvent;
import app.scene.Container;

public interface TapListener {
	
	public void drag(Container sender, PointerEvent event);

}
