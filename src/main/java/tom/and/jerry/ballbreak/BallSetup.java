/*
 * Gives the jerry element a message listener for ball collisions and a scene listener that drives
 * its start, take, run and win states.
 */
package tom.and.jerry.ballbreak;

import app.game.Document;
import app.ui.element.AnimatedElement;

public class BallSetup {

    public static final void setUp(AnimatedElement jerry, Document stage) {
        jerry.setMessageListener(new FoodCatchListener(stage, jerry));
        jerry.setListener(new GameFlowListener(stage, jerry));
    }
}
