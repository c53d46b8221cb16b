/*
 * Handles the messages sent to tom. "move" shifts tom sideways and forwards the same amount to the
 * ball as "move". "poit" and "drop" switch tom's state, but only while the ball's "drop" property
 * shows no throw under way.
 */
package tom.and.jerry.ballbreak;

import app.game.Document;
import app.game.listener.ActionListener;
import app.scene.Container;
import app.ui.element.AnimatedElement;

final class BallMoveListener implements ActionListener {
    final Document stage;
    final AnimatedElement tom;
    private Container ball;

    BallMoveListener(Document stage, AnimatedElement tom) {
        this.stage = stage;
        this.tom = tom;
        ball = stage.findByPath("/[@id=Main]/[@id=Ball]");
    }

    @Override
    public void onAction(String action, Container source, Container target,
                         Object data) {
        if (action.equals("move")) {
            source.move((float) data, 0.0f);
            // The ball receives the same data, so it follows tom while it is not being thrown.
            source.notify("move", ball, data);
        } else if (action.equals("poit")) {
            if (!(Boolean) ball.getProperty("drop")) {
                tom.goTo("poit");
            }
        } else if (action.equals("drop")) {
            if (!(Boolean) ball.getProperty("drop")) {
                // Entering "poit" first places the ball beside tom through the relayed state
                // entry, before the "drop" state starts the throw.
                if (!tom.isCurrent("poit")) {
                    tom.goTo("poit");
                }
                tom.goTo("drop");
            }
        }
    }
}
