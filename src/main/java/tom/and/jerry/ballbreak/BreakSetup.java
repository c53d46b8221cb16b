package tom.and.jerry.ballbreak;

import app.game.Document;
import app.ui.element.AnimatedElement;

public class BreakSetup {

    /**
     * Attaches the input, state and message listeners of the element
     * 
     * @param ballBreak an {@link AnimatedElement} object
     * @param stage     a {@link Document} object
     */
    public static final void setUp(AnimatedElement ballBreak, Document stage) {
        // Focus sends drops, touch aims and moves, state entries relay to Ball, and messages drive
        // movement.
        ballBreak.setKeyListener(
                new DropListener(stage, ballBreak));
        ballBreak.setTouchListener(
                new TouchListener(stage, ballBreak));
        ballBreak.setListener(
                new BallEventRelay(stage));
        ballBreak.setMessageListener(
                new BallMoveListener(stage, ballBreak));
    }
}
