/*
 * A drag on the Volume sprite flips the shared HomeScreen.soundOn flag, shows frame 1 when it is
 * true and frame 0 when false, and passes the new flag to GameControl.setMuted.
 */
package tom.and.jerry.screen;

import app.game.GameControl;
import app.ui.element.SpriteSheet;
import app.game.listener.DragListener;
import app.input.PointerEvent;
import app.scene.Container;

class VolumeListener implements DragListener {
        final HomeScreen screen;

        VolumeListener(HomeScreen screen) {
            this.screen = screen;
        }

        @Override
        public void drag(Container target, PointerEvent event) {
            HomeScreen.soundOn = !HomeScreen.soundOn;
            ((SpriteSheet) target).setFrameIndex(HomeScreen.soundOn ? 1
                    : 0);
            GameControl.setMuted(HomeScreen.soundOn);
        }
    }
