package tom.and.jerry.ballbreak;

import app.game.Document;
import app.ui.element.SpriteSheet;

/**
 * Controls animation of a {@link SpriteSheet} object
 */
public class FoodSetup {
    /**
     * Controls animation of a {@link SpriteSheet} object
     * @param food a {@link SpriteSheet} object
     * @param stage a {@link Document} object
     */
    public static final void setUp(SpriteSheet food, Document stage) {
        // Only the message listener is set here. The fall animation is attached later, on a
        // collision message.
        food.setMessageListener(new FoodMoveListener(stage, food));
    }
}
