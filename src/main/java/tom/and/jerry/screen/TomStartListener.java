/*
 * A drag on the game-over screen's Tom sprite sends its animation to the "start" label through the
 * screen's package-visible tomSprite field.
 */
package tom.and.jerry.screen;

import app.game.listener.DragListener;
import app.input.PointerEvent;
import app.scene.Container;

class TomStartListener implements DragListener {
    final GameOverScreen screen;

    TomStartListener(GameOverScreen screen) {
        this.screen = screen;
    }

    @Override
    public void drag(Container target, PointerEvent pointerEvent) {
        screen.tomSprite.goTo("start");
    }
}
