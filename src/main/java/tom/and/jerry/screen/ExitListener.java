/*
 * Drag listener for the game-over screen's Exit element; a drag on it calls
 * GameControl.attachDocument() regardless of target or event.
 */
package tom.and.jerry.screen;

import app.game.GameControl;
import app.game.listener.DragListener;
import app.input.PointerEvent;
import app.scene.Container;

class ExitListener implements DragListener {
	final GameOverScreen screen;

	ExitListener(GameOverScreen screen) {
		this.screen = screen;
	}

	@Override
	public void drag(Container target, PointerEvent pointerEvent) {
		GameControl.attachDocument();
	}
}
