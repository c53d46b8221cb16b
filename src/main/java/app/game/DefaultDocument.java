/*
 * Gives an otherwise empty Document a 1 by 1 size.
 */
package app.game;

/**
 * The empty document that GameView shows until a screen is set. It has a size, so that the view
 * can make its frame buffer.
 */
public class DefaultDocument extends Document {

	public DefaultDocument() {
		setWidth(1);
		setHeight(1);
	}
}
