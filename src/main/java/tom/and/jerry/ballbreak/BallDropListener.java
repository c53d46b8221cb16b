/*
 * Handles the messages sent to the ball. "drop" starts a throw, "poit" places the ball beside a
 * given container, "move" shifts it sideways, and "collision" puts the break element under the
 * ball and plays its "break" state. The ball's "drop" property is shared with DropAnimation, which
 * sets it back to false when a throw ends. While it is true, placement, movement and further drops
 * are ignored.
 */
package tom.and.jerry.ballbreak;

import app.game.Document;
import app.game.listener.ActionListener;
import app.scene.Container;
import app.ui.element.AnimatedElement;

/**
 * Animates the ball breaks when they hit the target
 */
final class BallDropListener implements ActionListener {
    final Document stage;
    final AnimatedElement ball;
    Container line;
    AnimatedElement jerry;
    private AnimatedElement breakTarget;

    BallDropListener(Document stage, AnimatedElement ball) {
        this.stage = stage;
        this.ball = ball;
        line = stage.findByPath("/[@id=Main]/[@id=Line]");
        jerry = (AnimatedElement) stage.
                findByPath("/[@id=Main]/[@id=Jerry]");
        breakTarget = (AnimatedElement) stage.
                findByPath("/[@id=Main]/[@id=BallBreak]");
    }

    @Override
    public void onAction(String action, Container source, Container target,
                         Object data) {
        if (action.equals("drop")) {
            // The property is unboxed from Boolean, so it must already hold a value before the
            // first message arrives.
            if (!(Boolean) ball.getProperty("drop")) {
                ball.setProperty("drop", true);
                // Each accepted throw adds one to the stage's "totalBall" count, which must
                // already hold an Integer.
                stage.setProperty("totalBall", (int) stage.getProperty("totalBall") + 1);
                ball.setUpdateListener(new DropAnimation(this));
            }
        } else if (action.equals("poit")) {
            if (!(Boolean) ball.getProperty("drop")) {
                Container p = (Container) data;
                // The data is the container to place the ball beside: one at x = 200 puts the ball
                // at x = 330 on the same y, back at full scale.
                ball.setX(p.getX() + 130);
                ball.setY(p.getY());
                ball.setScaleX(1.0f);
                ball.setScaleY(1.0f);
                ball.setVisible(true);
            }
        } else if (action.equals("move")) {
            if (!(Boolean) ball.getProperty("drop")) {
                ball.move(((float) data), 0.0f);
            }
        } else if (action.equals("collision")) {
            // Sets the break element 30 to the left of the ball before its "break" state plays.
            breakTarget.setX(ball.getX() - 30.0f);
            breakTarget.goTo("break");
        }
    }
}
