/*
 * Drag listener that, on any drag, disables the button group it was given and unpauses the stage's
 * "Main" element.
 */
package tom.and.jerry.ballbreak;

import app.game.Document;
import app.game.listener.DragListener;
import app.input.PointerEvent;
import app.scene.Container;

final class MenuCloseListener implements DragListener {
    final Container node;
    final Document stage;

    MenuCloseListener(Container buttonGroup, Document stage) {
        node = buttonGroup;
        this.stage = stage;
    }

    @Override
    public void drag(Container target, PointerEvent event) {
        node.setEnabled(false);
        stage.findById("Main").setPaused(false);
    }
}
