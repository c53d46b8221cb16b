/*
 * Abstract TouchListener with a static busy flag that Document raises during release.
 */
package app.game.listener;

public abstract class InputGuard implements TouchListener {

	public static boolean busy = false;

	public static void setBusy(boolean value) {
		busy = value;
	}

}
