package tom.and.jerry.ballbreak;

import app.game.Document;
import app.game.listener.DragListener;
import app.input.PointerEvent;
import app.scene.Container;
import tom.and.jerry.screen.HomeScreen;

final class PlayAgainListener implements DragListener {
    final Document stage;

    PlayAgainListener(Document stage) {
        this.stage = stage;
    }

    @Override
    public void drag(Container target, PointerEvent event) {
        // If reset throws, the stage is not marked finished and the exception is printed.
        try {
            new HomeScreen().resetChildren();
            stage.dispose(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
