/*
 * Runs once per frame to drop the food along the same kind of curve as the thrown ball, only
 * slower. It hides the food once it falls past the threshold of the FoodMoveListener that created
 * it.
 */
package tom.and.jerry.ballbreak;

import app.game.listener.TimedListener;
import app.scene.Container;

class FoodFallAnimation implements TimedListener {
    final FoodMoveListener owner;
    private double angle;
    private double lastX;
    private double lastY;
    private float speed;
    private int frame;

    /**
     * Creates the fall animation of the food
     * 
     * @param listener the listener that holds the fall threshold
     */
    FoodFallAnimation(FoodMoveListener listener) {
        owner = listener;
        angle = 2.2d;
        lastX = 0.0d;
        lastY = 0.0d;
        speed = 250.0f;
        frame = 0;
    }

    @Override
    public void update(Container target, long elapsedTime) {
        frame++;
        double x = speed * frame * Math.cos(angle);
        double y = speed * frame * Math.abs(Math.sin(angle)) -
                   4.9d * frame * frame;
        // The larger divisors make the motion gentler than the ball's: the first frame moves about
        // 2.94 in x and -7.89 in y.
        float dx = (float) (lastX - x) / 50.0f;
        float dy = (float) (lastY - y) / 25.0f;
        lastX = x;
        lastY = y;
        target.move(dx, dy);
        // The stop is checked only while dy is positive, so food that starts below the threshold
        // still plays its first, upward part.
        if (dy > 0 & target.getAbsoluteY() > owner.threshold) {
            target.setUpdateListener(null);
            target.setVisible(false);
        }
    }
}
