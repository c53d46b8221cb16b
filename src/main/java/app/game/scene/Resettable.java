/*
 * Marks containers that Document.resetChildren resets when they are enabled.
 */
package app.game.scene;

public interface Resettable {
	public  void reset();
}
