/*
 * Callbacks for a signal being switched on or off by id.
 */
package app.game.listener;

public interface SignalListener {

	public void signalOn(int id, Signal signal);
	public void signalOff(int id, Signal signal);

}
