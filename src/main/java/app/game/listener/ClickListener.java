/*
 * Callback told which container was clicked.
 */
package app.game.listener;

import app.scene.Container;

public interface ClickListener {
	public void click(Container sender);
}
