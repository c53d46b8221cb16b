/*
 * An immutable value that carries one touch's position and action into Document.handlePointer, as
 * EngineTest sends them.
 */
package app.input;

/**
 * A touch in document space. The action is MotionEvent's: 0 down, 1 up, 2 move.
 */
public class PointerEvent {

	private final float x;
	private final float y;
	private final int action;

	public PointerEvent(float x, float y, int action) {
		this.x = x;
		this.y = y;
		this.action = action;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public int getAction() {
		return action;
	}
}
