/*
 * Unchecked, so lookups can throw it without their callers declaring it.
 */
package app.scene;

/**
 * Thrown when a path or id names no element.
 */
public class ElementException extends RuntimeException {

	public ElementException(String message) {
		super(message);
	}
}
