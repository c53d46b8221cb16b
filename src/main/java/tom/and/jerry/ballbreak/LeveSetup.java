package tom.and.jerry.ballbreak;

import app.game.Document;

/**
 * Registers the score and game-over listener of the stage
 */
public class LeveSetup {
    /**
     * Registers the score and game-over listener of the stage
     * 
     * @param stage a {@link Document} object
     */
    public static final void setUp(Document stage) {
        // The stage's message listener handles score updates and GameOver.
        stage.setMessageListener(new ScoreListener(stage));
    }
}
