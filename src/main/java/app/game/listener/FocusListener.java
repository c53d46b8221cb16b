/*
 * Callback reporting that a container gains or loses focus.
 */
package app.game.listener;

import app.scene.Container;

public interface FocusListener {
	public void focus(Container parent, boolean focus);
}
