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
     * @param ballBreak an {@link AnimatedElement} object
     * @param stage a {@link Document} object
     */
    public static final void setUp(AnimatedElement ballBreak, Document stage) {
        // The drop listener goes on the given element, while the scene listener goes on the
        // element found at the BallBreak path.
        ballBreak.setMessageListener(new BallDropListener(stage, ballBreak));
        ((AnimatedElement) stage.findByPath("/[@id=Main]/[@id=BallBreak]")
         ).setListener(new BreakListener()
        );
    }
}
