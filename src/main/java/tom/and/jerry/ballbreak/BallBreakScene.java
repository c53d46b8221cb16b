package tom.and.jerry.ballbreak;

import app.game.Document;
import app.ui.element.AnimatedElement;

/**
 * Controls the animation of a {@link AnimatedElement} object
 */
public class BallBreakScene {

    /**
     * Controls the animation of a {@link AnimatedElement} object
     *
     * @param ball an {@link AnimatedElement} object
     * @param stage a {@link Document} object
     */
    public static final void setUp(AnimatedElement ball, Document stage) {
        // The drop listener goes on the given element, while the scene listener goes on the
        // element found at the BallBreak path.
        ball.setMessageListener(new BallDropListener(stage, ball));
        ((AnimatedElement) stage.findByPath("/[@id=Main]/[@id=BallBreak]")
         ).setListener(new BreakListener()
        );
    }
}
