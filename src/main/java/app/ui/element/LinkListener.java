/*
 * Default gesture handler of a LinkElement. A hold is first forwarded to the element's own
 * listener, if there is one, and then the link opens; presses are ignored.
 */
package app.ui.element;

import app.game.listener.DragHandler;
import app.scene.Container;

import app.input.PointerEvent;

/** Perform default action on hold event. */
class LinkListener extends DragHandler {

    final LinkElement owner;

    LinkListener(LinkElement owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void hold(Container root, PointerEvent e) {
        if (owner.listener != null) {
            owner.listener.drag(root, e);
        }

        owner.open();
    }

    @Override
    public void press(Container root, PointerEvent e) {
    }
}
