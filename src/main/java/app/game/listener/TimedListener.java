/*
 * Callback that receives a container and a time value on update.
 */
package app.game.listener;

import app.scene.Container;

public interface TimedListener {

	public void update(Container sender, long time);

}
