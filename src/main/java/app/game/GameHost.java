/*
 * Implemented by GameActivity subclasses; startGame is called on the first onStart.
 */
package app.game;

public interface GameHost {
	public void startGame();
}
