/*
 * Scene listener that drives jerry across the stage. Entering "start" puts jerry at the left,
 * places the food on it and picks a random wait; on exit from "start" after that wait, jerry goes
 * to "take". Each exit from "take" or "run" moves jerry right. Past the stage width, jerry goes to
 * "win" if it is current in "take" and back to "start" otherwise. Entering "win" resets the main
 * element and pauses tom, and the transition into "win" sends "GameOver" to the stage.
 */
package tom.and.jerry.ballbreak;

import app.game.Document;
import app.game.listener.SceneListener;
import app.scene.Container;
import app.ui.element.AnimatedElement;
import app.ui.element.AudioElement;
import app.ui.element.SpriteSheet;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;
import tom.and.jerry.screen.PlayScreen;

final class GameFlowListener implements SceneListener {
    final Document stage;
    final AnimatedElement jerry;
    private long startTime;
    private long delay;
    private Random random;
    private SpriteSheet food;

    GameFlowListener(Document stage, AnimatedElement jerry) {
        this.stage = stage;
        this.jerry = jerry;
        startTime = System.currentTimeMillis();
        delay = 0;
        random = new Random();
        food = (SpriteSheet) stage.findByPath("/[@id=Main]/[@id=Food]");
    }

    @Override
    public void enter(String state, Container target) {
        if (state.equals("start")) {
            jerry.setX(-100);
            jerry.setY(50);
            jerry.notify("put", food, null);
            startTime = System.currentTimeMillis();
            // nextInt(100) gives 0 to 99, so the wait is 0 to 2970 ms in steps of 30.
            delay = Math.abs(random.nextInt(100)) * 30;
        } else if (state.equals("win")) {
            ((AudioElement) stage.findById("Main")).reset();
            stage.findByPath("/[@id=Main]/[@id=Tom]").setPaused(true);
        }
    }

    @Override
    public void transition(String state, Container target, boolean back) {
        if (state.equals("win")) {
            jerry.notify("GameOver", stage, null);
        }
    }

    @Override
    public void exit(String state, Container target) {
        if (state.equals("take") | state.equals("run")) {
            if (state.equals("take")) {
                // The food is moved by jerry's "v", while jerry is moved by the target's "v"; both
                // must hold Integers.
                jerry.notify("move", food,
                                 jerry.getProperty("v"));
                jerry.move(((int) target.getProperty("v")), 0.0f);
            } else {
                // Outside "take", jerry moves twice its "v" but never less than 30: a "v" of 10
                // gives 30, and 20 gives 40.
                jerry.move(Math.max(30, ((int) target.getProperty("v")) * 2), 0.0f);
            }
            if (jerry.getX() > stage.getWidth()) {
                // This tests the state that is current now, which is not the same as the state
                // just exited.
                if (jerry.isCurrent("take")) {
                    try {
                        jerry.goTo("win");
                    } catch (Exception ex) {
                        // A failure to enter "win" is logged as severe under PlayScreen's logger
                        // and not thrown again.
                        Logger.getLogger(PlayScreen.class.getName()).
                                log(Level.SEVERE, null, ex);
                    }
                } else {
                    jerry.goTo("start");
                }
            }
        } else if (state.equals("start")) {
            if ((System.currentTimeMillis() - startTime) > delay) {
                jerry.goTo("take");
            }
        }
    }
}
