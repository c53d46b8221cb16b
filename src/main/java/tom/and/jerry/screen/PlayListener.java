/*
 * A drag on Play enables and rewinds the Loading animation, then starts HomeScreen.run() on a new
 * thread, which builds the PlayScreen and disposes the home screen.
 */
package tom.and.jerry.screen;

import app.ui.element.CyclicElement;
import app.game.listener.DragListener;
import app.input.PointerEvent;
import app.scene.Container;

class PlayListener implements  DragListener {
        final HomeScreen screen;

        PlayListener(HomeScreen screen) {
            this.screen = screen;
        }

        @Override
        public void drag(Container t, PointerEvent event) {
            screen.findByPath("/[@id=Loading]").setEnabled(true);
            ((CyclicElement) screen.findByPath("/[@id=Loading]")).reset();
            new Thread(screen).start();
        }
    }
