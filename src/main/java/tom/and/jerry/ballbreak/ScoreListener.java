/*
 * Message listener of the stage. "leve" adds one to the stage's "leve" score and shows it in the
 * score label. "GameOver" builds the game-over screen from the stage's properties and then
 * disposes the stage.
 */
package tom.and.jerry.ballbreak;

import app.game.Document;
import app.game.listener.ActionListener;
import app.scene.Container;
import app.ui.element.TextElement;
import tom.and.jerry.screen.GameOverScreen;

final class ScoreListener implements ActionListener {
    final Document stage;
    private TextElement leveLabel;

    ScoreListener(Document stage) {
        this.stage = stage;
        leveLabel = (TextElement) stage.findByPath("/[@id=Main]/[@id=Leve]");
    }

    @Override
    public void onAction(String action, Container source, Container target, Object data) {
        if (action.equals("GameOver")) {
            try {
                // The stage finishes only if the game-over screen resets without throwing.
                // Exceptions are printed.
                new GameOverScreen(stage.getProperties()).resetChildren();
                stage.dispose(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (action.equals("leve")) {
            // The "leve" property must already hold an Integer; if it is 4, it becomes 5 and the
            // label reads "Score: 5".
            stage.setProperty("leve", (int) stage.getProperty("leve") + 1);
            leveLabel.setText("Score: " + stage.getProperty("leve").toString());
        }
    }
}
