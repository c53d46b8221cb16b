/*
 * Turns pointer events into messages sent to tom through the stage: a press sends "poit", and a
 * move sends the horizontal distance from the previous pointer position as "move". lastX and lastY
 * hold that previous position, so moves are measured from the last press or move.
 */
package tom.and.jerry.ballbreak;

import app.game.Document;
import app.game.listener.TapListener;
import app.input.PointerEvent;
import app.scene.Container;
import app.ui.element.AnimatedElement;

import android.view.MotionEvent;

final class TouchListener implements TapListener {
    private float lastX;
    private float lastY;
    final Document stage;
    final AnimatedElement tom;

    TouchListener(Document stage, AnimatedElement tom) {
        this.stage = stage;
        this.tom = tom;
    }

    @Override
    public void drag(Container target, PointerEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The point is stored at the press so the first move measures from where the touch
            // began.
            rememberPoint(event);
            stage.notify("poit", tom, null);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = event.getX() - lastX;
            float dy = event.getY() - lastY;
            // A pointer going from x = 100 to x = 112 sends 12.0. The point is stored after
            // sending, so the next move measures from 112.
            stage.notify("move", tom, dx);
            rememberPoint(event);
        }
    }

    public void rememberPoint(PointerEvent event) {
        lastX = event.getX();
        lastY = event.getY();
    }
}
