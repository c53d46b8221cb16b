/*
 * Key listener that sends "drop" to tom through the stage on every focus callback, whatever the
 * focus flag is. BallMoveListener then turns that message into tom's "poit" and "drop" states.
 */
package tom.and.jerry.ballbreak;

import app.game.Document;
import app.game.listener.FocusListener;
import app.scene.Container;
import app.ui.element.AnimatedElement;

final class DropListener implements FocusListener {

    final Document stage;
    final AnimatedElement tom;

    DropListener(Document stage, AnimatedElement tom) {
        this.stage = stage;
        this.tom = tom;
    }

    @Override
    public void focus(Container source, boolean focus) {
        stage.notify("drop", tom, null);
    }
}
