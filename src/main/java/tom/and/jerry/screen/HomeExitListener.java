/*
 * Drag listener for the home screen's Exit element; any drag calls GameControl.attachDocument(),
 * whatever target or event is passed.
 */
package tom.and.jerry.screen;

import app.game.GameControl;
import app.game.listener.DragListener;
import app.input.PointerEvent;
import app.scene.Container;

class HomeExitListener implements  DragListener {
        final HomeScreen screen;

        HomeExitListener(HomeScreen screen) {
            this.screen = screen;
        }

        @Override
        public void drag(Container target, PointerEvent event) {
            GameControl.attachDocument();
        }
    }
