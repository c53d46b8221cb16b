/*
 * Handles jerry's "collision" message, which DropAnimation sends when the ball hits jerry. The
 * collision is always passed to the ball. Only while jerry is in "take" does it also reach the
 * food; the stage is then asked to raise the score, jerry's speed "v" grows by the score, and
 * jerry returns to "wait".
 */
package tom.and.jerry.ballbreak;

import app.game.Document;
import app.game.listener.ActionListener;
import app.scene.Container;
import app.ui.element.AnimatedElement;
import app.ui.element.SpriteSheet;

final class FoodCatchListener implements ActionListener {
    final Document stage;
    final AnimatedElement jerry;
    private SpriteSheet food;
    private AnimatedElement ball;

    FoodCatchListener(Document stage, AnimatedElement jerry) {
        this.stage = stage;
        this.jerry = jerry;
        food = (SpriteSheet) stage.findByPath("/[@id=Main]/[@id=Food]");
        ball = (AnimatedElement) stage.findByPath("/[@id=Main]/[@id=Ball]");
    }

    @Override
    public void onAction(String action, Container source, Container target, Object data) {
        if (action.equals("collision")) {
            jerry.notify("collision", ball, data);
            if (jerry.isCurrent("take")) {
                jerry.notify("collision", food, data);
                jerry.notify("leve", stage, null);
                // Both properties must hold Integers. With a "v" of 10 and a stage "leve" of 3
                // when this line runs, "v" becomes 13.
                jerry.setProperty(
                        "v", (int) jerry.
                        getProperty("v") + (int) stage.getProperty("leve"));
                jerry.goTo("wait");
            }
        }
    }
}
