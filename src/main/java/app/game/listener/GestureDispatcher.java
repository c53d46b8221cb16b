/*
 * Chooses hold or press from a static busy flag that Document.handlePointer raises for each event;
 * the first dispatch while it is raised clears it and calls hold.
 */
package app.game.listener;

import app.input.PointerEvent;
import app.scene.Container;

public abstract class GestureDispatcher implements GestureListener {

	public static boolean busy = false;

	public static void setBusy(boolean value) {
		busy = value;
	}

	public static boolean isBusy() {
		return busy;
	}
	
	public void dispatch(Container sender, PointerEvent event) {
		if (isBusy()) {
			setBusy(false);
			hold(sender, event);
		} else {
			press(sender, event);
		}
	}

}
