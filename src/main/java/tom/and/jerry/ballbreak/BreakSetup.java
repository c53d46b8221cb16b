package tom.and.jerry.ballbreak;

import app.game.Document;
import app.ui.element.AnimatedElement;

public class BreakSetup {

    /**
     * Attaches the input, state and message listeners of the element
     * 
     * @param tom an {@link AnimatedElement} object
     * @param stage     a {@link Document} object
     */
    public static final void setUp(AnimatedElement tom, Document stage) {
        // Focus sends drops, touch aims and moves, state entries relay to Ball, and messages drive
        // movement.
        tom.setKeyListener(
                new DropListener(stage, tom));
        tom.setTouchListener(
                new TouchListener(stage, tom));
        tom.setListener(
                new BallEventRelay(stage));
        tom.setMessageListener(
                new BallMoveListener(stage, tom));
    }
}
