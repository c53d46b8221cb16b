package app.ui.element;

import app.game.listener.TapListener;
import app.scene.Root;

public class PopupElement extends Root {

    TapListener listener;

    @Override
    public void setTouchListener(TapListener inner) {
        // Kept for the popup listener to forward drags to.
        listener = inner;
    }

    /** Setup default listener for this type element to process it's actions. */
    @Override
    public TapListener getTouchListener() {
        // The popup listener is installed lazily on the first request.
        if (super.getTouchListener() == null) {
            super.setTouchListener(new PopupListener(this));
        }
        return super.getTouchListener();
    }

    @Override
    public String getName() {
        // Returns a fixed name, whatever name was configured.
        return "Popup";
    }
}
