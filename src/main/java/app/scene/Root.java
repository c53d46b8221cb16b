/*
 * Drives drawing, pointer input, release and enter or exit signals down a tree in which every
 * child is cast to Root. Drawing runs first to last so later children paint on top, while pointer
 * and release dispatch run last to first so the topmost child is reached first.
 */
package app.scene;

import app.game.listener.GestureDispatcher;
import app.game.listener.Signal;
import app.input.PointerEvent;

import android.graphics.Canvas;
import android.view.MotionEvent;

public class Root extends Container {

	private void releaseChild(Root e) {
		boolean b = e.isEnabled() & !e.isPaused();
		if (b) {
			// Children are released before this element's release listener fires.
			e.releaseAll();
			if (e.getReleaseListener() != null)
				e.getReleaseListener().touch(e);
		}
	}

	/**
	 * Children see the event before this element's own hit test. Inside the bounds, a press
	 * focuses the element and a release unfocuses it. Outside, a release only clears the focus.
	 */
	private void handlePointer(PointerEvent e, Root element) {
		boolean flag = element.isEnabled() & !element.isPaused();
		if (!flag)
			return;
		element.dispatchPointer(e);
		if (element
				.getBounds()
				.contains((int) e.getX(),
						(int) e.getY())) {
			// A press counts only while GestureDispatcher reports busy; it focuses the element,
			// marks it for focus-style drawing and fires the click listener.
			if ((e.getAction() == MotionEvent.ACTION_DOWN)
					& GestureDispatcher.isBusy()) {
				element.setFocused(true);
				element.setClipContent(true);
				if (element.getActionListener() != null)
					element.getActionListener().click(element);
			} else {
				// A release on a focused element unfocuses it, reports focus(true) to the key
				// listener, then passes the event to the gesture listener.
				boolean focus = element.isFocused()
						& (e.getAction() == MotionEvent.ACTION_UP);
				if (focus) {
					element.setFocused(false);
					if (element.getKeyListener() != null)
						element.getKeyListener().focus(element, true);

					if (element.getGestureListener() != null)
						element.getGestureListener().drag(element, e);

				}
			}
			if (element.getTouchListener() != null) {
				element.getTouchListener().drag(element, e);
			}
		} else {
			boolean focus = element.isFocused()
					& (e.getAction() == MotionEvent.ACTION_UP);
			if (focus) {
				element.setFocused(false);
				if (element.getKeyListener() != null) {
					element.getKeyListener().focus(element, false);
				}
			}
		}
	}

	private void drawChild(Canvas canvas, Root e) {
		boolean vis = e.isVisible() & e.isEnabled();
		if (vis) {
			canvas.save();
			// Translating by the element's own offset makes its style and children draw in its
			// local space; restore undoes it for the siblings.
			canvas.translate(e.getX(), e.getY());
			if (e.isClipContent()) {
				// A press-marked element keeps the mark only while focused, so the focus style is
				// drawn this frame and stops once focus is gone.
				e.setClipContent(e.isFocused());
				if (e.getFocusStyle() != null)
					e.getFocusStyle().draw(canvas, e);
				else if (e.getStyle() != null)
					e.getStyle().draw(canvas, e);
			} else {
				if (e.getStyle() != null)
					e.getStyle().draw(canvas, e);
			}
			e.drawChildren(canvas);
			canvas.restore();
		}
	}

	public void draw(Canvas canvas) {
		drawChild(canvas, this);
	}

	public void handlePointer(PointerEvent e) {
		handlePointer(e, this);
	}

	public void releaseAll() {
		Root e;
		for (int i = children.size() - 1; i >= 0; i--)
			try {
				e = (Root) children.fetch(i);
				releaseChild(e);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
	}

	public void dispatchPointer(PointerEvent e) {
		Root element;

		for (int i = children.size() - 1; i >= 0; i--)
			try {
				element=(Root) children.fetch(i);
				handlePointer(e, element);
			} catch (Exception ex) {
			}
	}

	public void drawChildren(Canvas canvas) {
		int sz = children.size();
		Root c;
		for (int i = 0; i < sz; i++)
			try {
				c = (Root) children.fetch(i);
				drawChild(canvas, c);
			} catch (Exception e) {
			}
	}

	public void dispatchEnter(int id, Signal e) {

		int sz = children.size();

		for (int i = 0; i < sz; i++) {
			Root item = (Root) children.fetch(i);
			item.dispatchEnter(id, e);
		}

		// Children receive the signal before this element's own listener.
		if (getEventListener() != null)
			getEventListener().signalOn(id, e);
	}

	public void dispatchExit(int id, Signal e) {

		int sz = children.size();

		for (int i = 0; i < sz; i++) {
			Root item = (Root) children.fetch(i);
			item.dispatchExit(id, e);
		}
		if (getEventListener() != null)
			getEventListener().signalOff(id, e);
	}
}
