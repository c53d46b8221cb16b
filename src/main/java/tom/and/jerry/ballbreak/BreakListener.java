/*
 * Scene listener for the break element. During a transition through "break", it moves the element
 * one full width left of x = 0, so its right edge sits at 0.
 */
package tom.and.jerry.ballbreak;

import app.game.listener.SceneListener;
import app.scene.Container;

final class BreakListener implements SceneListener {
    @Override
    public void enter(String state, Container target) {
    }

    @Override
    public void transition(String state, Container target, boolean back) {
        if (state.equals("break")) {
            target.setX(-target.getWidth());
        }
    }

    @Override
    public void exit(String state, Container target) {
    }
}
