package tom.and.jerry.ballbreak;

import app.game.Document;
import app.scene.Container;

/**
 * Attaches the listeners of the two text buttons of a node
 */
public class ButtonSetup {
    /**
     * Attaches the listeners of the two text buttons of a node
     *
     * @param button a {@link Container} object
     * @param stage  a {@link Document} object
     */
    public static final void setUp(Container button, Document stage) {
        // Text[0] closes the menu and resumes Main. Text[1] starts over from the home screen.
        button.findByPath("/Text[0]").setGestureListener(
                new MenuCloseListener(button, stage)
        );
        button.findByPath("/Text[1]").setGestureListener(
                new PlayAgainListener(stage)
        );
    }
}
