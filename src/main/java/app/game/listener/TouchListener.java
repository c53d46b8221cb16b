/*
 * A single callback given a container, which Document.release uses on teardown.
 */
package app.game.listener;

import app.scene.Container;

public interface TouchListener {
	public void touch(Container sender);
}
