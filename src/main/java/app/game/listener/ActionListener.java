/*
 * Callback for a named action with its source and target containers and its properties.
 */
package app.game.listener;

import app.scene.Container;

public interface ActionListener {

	public void onAction(String id, Container from, Container to, Object props);

}
