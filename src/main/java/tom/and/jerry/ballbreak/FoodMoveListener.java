/*
 * Receives "put" and "move" from GameFlowListener and "collision" from FoodCatchListener, and
 * shares its threshold with the FoodFallAnimation it creates.
 */
package tom.and.jerry.ballbreak;

import app.game.Document;
import app.game.listener.ActionListener;
import app.scene.Container;
import app.ui.element.SpriteSheet;

/**
 * Moves and places the food and starts its fall on collision
 */
final class FoodMoveListener implements ActionListener {
    final Document stage;
    final SpriteSheet food;
    float threshold;

    FoodMoveListener(Document stage, SpriteSheet food) {
        this.stage = stage;
        this.food = food;
        // Fixed at construction to one third of the stage height, the same limit DropAnimation
        // uses for the ball.
        threshold = stage.getHeight() / 3.0f;
    }

    @Override
    public void onAction(String action, Container source, Container target,
                         Object data) {
        if (action.equals("move")) {
            // The data must be an Integer, which is unboxed to int and then widened to float.
            source.move(((int) data), 0.0f);
        } else if (action.equals("put")) {
            // Places the food 30 to the right of the target and advances the sprite sheet one
            // frame each time.
            source.setX(target.getX() + 30);
            source.setY(target.getY());
            source.setVisible(true);
            food.nextFrame();
        } else if (action.equals("collision")) {
            food.setUpdateListener(new FoodFallAnimation(this));
        }
    }
}
