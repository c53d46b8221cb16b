/*
 * Reads the steps system property, splits it on whitespace and runs each step against GameDriver
 * in order, saving a numbered PNG after every step. Without the property it only runs the game for
 * three seconds.
 */
package tom.and.jerry.the.war;

import android.view.MotionEvent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game under Robolectric, outside the test run (see README):
 * mvn -B test -Dtest=GameLauncher -Dsteps="3 down:100,300 move:160,300 up:160,300 2 back 1"
 * A number runs the game in real time for that many seconds; down, move and up touch the top
 * window at pixels x,y; back presses Back. The screen is saved to target/screens after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

	@Test
	public void launch() throws Exception {
		GameDriver driver = new GameDriver();
		driver.start();
		File dir = new File("target/screens");
		dir.mkdirs();
		// Reads the steps property, or "3" when it is unset.
		String[] steps = System.getProperty("steps", "3").trim().split("\\s+");
		for (int i = 0; i < steps.length; i++) {
			// Splitting on ':' and ',' turns "down:100,300" into down, 100, 300. Three parts make
			// a touch, "back" presses Back, and anything else is read as seconds.
			String[] step = steps[i].split("[:,]");
			if (step[0].equals("back")) {
				driver.back();
			} else if (step.length == 3) {
				// Any word other than down or up, followed by two numbers, is sent as a move.
				int action = step[0].equals("down") ? MotionEvent.ACTION_DOWN
						: step[0].equals("up") ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
				driver.touch(action, Float.parseFloat(step[1]), Float.parseFloat(step[2]));
			} else {
				// Fractions work too: "0.5" runs for 500 ms.
				driver.run((long) (Double.parseDouble(step[0]) * 1000));
			}
			// The name starts with a two-digit step number and swaps ':' for '-' while commas
			// stay. For example, step 1 "down:100,300" saves as 01-down-100,300.png.
			File screen = new File(dir, String.format("%02d-%s.png", i, steps[i].replace(':', '-')));
			driver.save(screen);
			System.out.println("step " + steps[i] + ": " + screen);
		}
	}
}
