package tom.and.jerry.ballbreak;

import app.game.Document;
import app.game.listener.ActionListener;
import app.scene.Container;
import app.ui.element.AnimatedElement;
import app.ui.element.SpriteSheet;

final class FoodCatchListener implements ActionListener {
    final Document stage;
    final AnimatedElement ballBreak;
    private SpriteSheet food;
    private AnimatedElement ball;

    FoodCatchListener(Document stage, AnimatedElement ballBreak) {
        this.stage = stage;
        this.ballBreak = ballBreak;
        food = (SpriteSheet) stage.findByPath("/[@id=Main]/[@id=Food]");
        ball = (AnimatedElement) stage.findByPath("/[@id=Main]/[@id=Ball]");
    }

    @Override
    public void onAction(String action, Container source, Container target, Object data) {
        // Every collision is forwarded to Ball. Food, score and v change only while in take, after
        // which the state moves to wait.
        if (action.equals("collision")) {
            ballBreak.notify("collision", ball, data);
            if (ballBreak.isCurrent("take")) {
                ballBreak.notify("collision", food, data);
                ballBreak.notify("leve", stage, null);
                // v grows by the stage's leve value as read here. Both properties must hold
                // Integers.
                ballBreak.setProperty(
                        "v", (int) ballBreak.
                        getProperty("v") + (int) stage.getProperty("leve"));
                ballBreak.goTo("wait");
            }
        }
    }
}
