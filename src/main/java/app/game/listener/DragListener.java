/*
 * Callback for a drag on a container, with its pointer event.
 */
package app.game.listener;

import app.input.PointerEvent;
import app.scene.Container;

public interface DragListener {
	public void drag(Container sender, PointerEvent event);
}
