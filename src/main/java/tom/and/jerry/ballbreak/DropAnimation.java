/*
 * Runs once per frame to move a thrown ball along a projectile curve, shrinking it as it goes. It
 * reads the ball, line, jerry and stage from the BallDropListener that created it. The throw ends
 * when the ball hits jerry or falls low enough; either way the update listener is cleared and
 * "drop" is reset, so a new throw can begin.
 */
package tom.and.jerry.ballbreak;

import app.game.listener.TimedListener;
import app.scene.Container;

class DropAnimation implements TimedListener {
    final BallDropListener owner;
    private double angle;
    private double lastX;
    private double lastY;
    private float speed;
    private int frame;
    private boolean landed;
    private long startTime;

    DropAnimation(BallDropListener listener) {
        owner = listener;
        // The angle is in radians: cos(2.2) is about -0.588 and sin(2.2) about 0.808.
        angle = 2.2d;
        lastX = 0.0d;
        lastY = 0.0d;
        speed = 250.0f;
        frame = 0;
        landed = false;
        startTime = System.currentTimeMillis();
    }

    @Override
    public void update(Container target, long elapsedTime) {
        frame++;
        // Only the per-frame differences are used. At frame 1, x is about -147.1 and y about
        // 197.2, so dx is about 3.68 and dy about -19.7.
        double x = speed * frame * Math.cos(angle);
        double y = speed * frame * Math.abs(Math.sin(angle)) -
                   4.9d * frame * frame;
        float dx = (float) (lastX - x) / 40.0f;
        float dy = (float) (lastY - y) / 10.0f;
        lastX = x;
        lastY = y;
        // The ball shrinks by 1/76 of its size each frame; at frame 22 the scale is about 0.71.
        owner.ball.setScaleX(1.0f - frame / 76.0f);
        owner.ball.setScaleY(1.0f - frame / 76.0f);
        owner.ball.move(dx, dy);
        // A hit counts only while dy is negative, that is while the curve's y is still growing.
        // With these constants that holds through frame 21, and dy turns positive at frame 22.
        if ((dy < 0) & owner.ball.getScaledBounds().intersect(owner.jerry.getScaledBounds())) {
            owner.ball.notify("collision", owner.jerry, null);
            owner.ball.setUpdateListener(null);
            owner.ball.setProperty("drop", false);
            owner.ball.setVisible(false);
            owner.stage.findById("Main").swap(owner.ball, owner.line);
        }
        // The landed flag makes this swap of ball and line happen once, on the first descending
        // frame. Both end branches swap them back.
        if (dy > 0 & !landed) {
            landed = true;
            owner.stage.findById("Main").swap(owner.line, owner.ball);
        }
        // Ends the throw once the ball is descending and lies below one third of the stage height.
        if (dy > 0 & owner.ball.getAbsoluteY() > owner.stage.getHeight() / 3.0f) {
            owner.ball.setUpdateListener(null);
            owner.ball.setProperty("drop", false);
            owner.ball.setVisible(false);
            owner.stage.findById("Main").swap(owner.ball, owner.line);
        }
    }
}
