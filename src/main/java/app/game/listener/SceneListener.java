/*
 * Callbacks BaseScene makes when scenes are entered, exited on tick, and transitioned.
 */
package app.game.listener;

import app.scene.Container;

public interface SceneListener {
	public void enter(String scene, Container entity);
	public void exit(String scene, Container entity);
	public void transition(String scene, Container entity, boolean reverse);
}
