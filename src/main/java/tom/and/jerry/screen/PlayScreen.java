/*
 * Gameplay document loaded from /Play.path; the constructor hands the Food, Ball, Jerry and Tom
 * elements and the PauseView element to setup helpers. Pausing freezes the Main subtree and shows
 * PauseView, and back switches between paused and running.
 */
package tom.and.jerry.screen;

import app.game.Document;
import app.ui.element.AnimatedElement;
import app.ui.element.SpriteSheet;

import tom.and.jerry.ballbreak.BallBreakScene;
import tom.and.jerry.ballbreak.BallSetup;
import tom.and.jerry.ballbreak.BreakSetup;
import tom.and.jerry.ballbreak.ButtonSetup;
import tom.and.jerry.ballbreak.FoodSetup;
import tom.and.jerry.ballbreak.LeveSetup;

public class PlayScreen extends Document {
	public PlayScreen() {
		super("/Play.path");
		FoodSetup.setUp((SpriteSheet) findByPath("/[@id=Main]/[@id=Food]"),
				this);
		BallBreakScene.setUp((AnimatedElement) findByPath("/[@id=Main]/[@id=Ball]"),
				this);
		BallSetup.setUp((AnimatedElement) findByPath("/[@id=Main]/[@id=Jerry]"),
				this);
		BreakSetup.setUp((AnimatedElement) findByPath("/[@id=Main]/[@id=Tom]"), this);

		ButtonSetup.setUp(findById("PauseView"), this);
		LeveSetup.setUp(this);
	}

	@Override
	public void onPause() {
		// Acts only while Main is running, so a second pause call leaves the state as it is.
		if (!findByPath("/[@id=Main]").isPaused()) {
			findByPath("/[@id=Main]").setPaused(true);
			findById("PauseView").setEnabled(true);
		}
	}

	@Override
	public void onBack() {
		if (!findByPath("/[@id=Main]").isPaused()) {
			onPause();
		} else {
			findById("PauseView").setEnabled(false);
			findById("Main").setPaused(false);
			
		}
	}
}
