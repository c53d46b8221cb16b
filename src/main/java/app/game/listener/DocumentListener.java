/*
 * Receives the current document when GameControl.attachDocument is called.
 */
package app.game.listener;

import app.game.Document;

public interface DocumentListener {

	void attach(Document document);
	
}
