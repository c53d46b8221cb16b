/*
 * Turns state entries of the element it listens to into messages for the ball. Entering "drop"
 * sends the target's "anpha" property as data, and entering "poit" sends the target itself, which
 * BallDropListener uses as the point to place the ball beside.
 */
package tom.and.jerry.ballbreak;

import app.game.Document;
import app.game.listener.SceneListener;
import app.scene.Container;

final class BallEventRelay implements SceneListener {
    final Document stage;
    private Container ball;

    BallEventRelay(Document stage) {
        this.stage = stage;
        ball = stage.findByPath("/[@id=Main]/[@id=Ball]");
    }

    @Override
    public void enter(String state, Container target) {
        if (state.equals("drop")) {
            target.notify("drop", ball, target.getProperty("anpha"));
        } else if (state.equals("poit")) {
            target.notify("poit", ball, target);
        }
    }

    @Override
    public void transition(String state, Container target, boolean back) {
    }

    @Override
    public void exit(String state, Container target) {
    }
}
