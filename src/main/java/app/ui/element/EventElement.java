/*
 * Turns touch presses and releases on an element into signals. A press dispatches an enter signal
 * and a release an exit signal, both to the document view of the running GameActivity singleton.
 * The element's "code" property supplies the signal code, and its "value" property, as a string,
 * supplies the signal value.
 */
package app.ui.element;

import app.game.GameActivity;
import app.game.listener.Signal;
import app.game.listener.SignalListener;
import app.game.listener.TapListener;
import app.scene.Container;
import app.scene.Root;

import app.input.PointerEvent;

import android.view.MotionEvent;

/** Single event handler. */
public class EventElement extends Root implements SignalListener, TapListener {

    private boolean cancelable = true;

    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public void signalOn(int code, Signal event) {

        // Requires GameActivity.getInstance() to return a running activity that has a document
        // view.
        GameActivity.getInstance().getDocumentView().dispatchEnter(code, event);
    }

    @Override
    public void drag(Container root, PointerEvent e) {
        // A press dispatches enter and a release dispatches exit; other actions are ignored. root
        // must hold an Integer "code" and a non-null "value".
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            signalOn((Integer) root.getProperty("code"), new Signal((Integer) root.getProperty("code"), root.getProperty("value").toString()));
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            signalOff((Integer) root.getProperty("code"), new Signal((Integer) root.getProperty("code"), root.getProperty("value").toString()));
        }

    }

    @Override
    public void signalOff(int code, Signal event) {
        // Counterpart of signalOn for releases.
        GameActivity.getInstance().getDocumentView().dispatchExit(code, event);
    }
}
