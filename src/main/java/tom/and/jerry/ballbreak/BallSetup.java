package tom.and.jerry.ballbreak;

import app.game.Document;
import app.ui.element.AnimatedElement;

public class BallSetup {

    public static final void setUp(AnimatedElement ballBreak, Document stage) {
        // FoodCatchListener requires the Food and Ball paths to exist when this runs.
        ballBreak.setMessageListener(new FoodCatchListener(stage, ballBreak));
        ballBreak.setListener(new GameFlowListener(stage, ballBreak));
    }
}
