/*
 * Default tap handler of a PopupElement. A drag gets the base TapHandler handling and is then
 * forwarded to the listener stored on the popup; holds and presses are ignored.
 */
package app.ui.element;

import app.game.listener.TapHandler;
import app.scene.Container;

import app.input.PointerEvent;

/** Handle popup actions. */

class PopupListener extends TapHandler {

    final PopupElement owner;

    PopupListener(PopupElement owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void drag(Container c, PointerEvent e) {
        super.drag(c, e);
        // This is the listener set through PopupElement.setTouchListener; when it is null, nothing
        // is forwarded.
        if (owner.listener != null) {
            owner.listener.drag(c, e);
        }
    }

    @Override
    public void hold(Container c, PointerEvent e) {
    }

    @Override
    public void press(Container root, PointerEvent e) {
    }
}
