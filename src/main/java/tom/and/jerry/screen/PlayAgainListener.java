/*
 * A drag on Play Again enables and rewinds the Loading animation, then runs the game-over screen's
 * run() on a new thread so the PlayScreen is built off the calling thread.
 */
package tom.and.jerry.screen;

import app.ui.element.CyclicElement;
import app.game.listener.DragListener;
import app.input.PointerEvent;
import app.scene.Container;

class PlayAgainListener implements DragListener {
	final GameOverScreen screen;

	PlayAgainListener(GameOverScreen screen) {
		this.screen = screen;
	}

	@Override
	public void drag(Container target, PointerEvent pointerEvent) {
		// If a lookup or cast throws, the exception is swallowed and the thread is never started.
		try {
			this.screen.findByPath("/[@id=Main]/[@id=Loading]").setEnabled(
					true);
			((CyclicElement) this.screen.findByPath("/[@id=Main]/[@id=Loading]"))
					.reset();
			new Thread(screen).start();
		} catch (Exception ex) {
		}
	}
}
