/*
 * Game-over document loaded from /GameOver.path that shows the score and total ball count taken
 * from a PropertyMap and wires gesture listeners to its elements. PlayAgainListener runs this
 * screen on a new thread, and run() builds a PlayScreen; if the screen is paused at that moment
 * the switch is held in ready and finished by onResume.
 */
package tom.and.jerry.screen;

import app.game.Document;
import app.game.GameControl;
import app.ui.element.AnimatedElement;
import app.ui.element.TextElement;
import app.scene.PropertyMap;

public class GameOverScreen extends Document implements Runnable {
	private Document playScreen;
	/**
	 * Field initializers run after the super(...) call, so the document tree is already loaded
	 * when this lookup happens.
	 */
	AnimatedElement tomSprite = (AnimatedElement) findByPath("/[@id=Main]/[@id=Tom]");
	private boolean ready = false;

	public GameOverScreen(PropertyMap prop) {
		super("/GameOver.path");
		findByPath("/[@id=Main]/[@id=PlayAgain]").setGestureListener(
				new PlayAgainListener(this));
		findByPath("/[@id=Main]/[@id=Exit]").setGestureListener(
				new ExitListener(this));
		tomSprite.setGestureListener(new TomStartListener(this));
		((TextElement) findByPath("/[@id=Main]/[@id=Score]")).setText("Score: "
				+ prop.get("leve").toString());
		((TextElement) findByPath("/[@id=Main]/[@id=TotalBall]"))
				.setText("Total Ball: " + prop.get("totalBall").toString());
	}

	@Override
	public synchronized void onResume() {
		super.onResume();
		this.setPaused(false);
		// Completes a switch that run() put off: ready is set only when run() built the play
		// screen while this screen was paused.
		if (this.playScreen != null & ready) {
			this.playScreen.resetChildren();
			this.dispose(true);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		this.setPaused(true);
	}

	@Override
	public void onBack() {
		GameControl.attachDocument();
	}

	@Override
	public synchronized void run() {
		System.gc();
		try {
			// Show the play screen now, or once this screen is resumed
			this.playScreen = new PlayScreen();
			if (!this.isPaused()) {
				this.playScreen.resetChildren();
				this.dispose(true);
			}else ready = true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		System.gc();
	}
}
