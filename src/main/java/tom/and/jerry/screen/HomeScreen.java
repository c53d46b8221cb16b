/*
 * Home menu document loaded from /Home.path with Play, Exit and Volume elements. PlayListener
 * starts this screen's run() on a new thread to build the PlayScreen; if the screen is paused at
 * that moment, ready is set and onResume completes the switch.
 */
package tom.and.jerry.screen;

import app.game.Document;
import app.game.GameControl;
import app.ui.element.SpriteSheet;

public class HomeScreen extends Document implements Runnable {
	/**
	 * Shared across HomeScreen instances and toggled by VolumeListener; frame 1 of the Volume
	 * sprite stands for true, frame 0 for false.
	 */
	static boolean soundOn = false;
	private Document playScreen;
	private boolean ready=false;

	public HomeScreen() {
		super("/Home.path");
		findByPath("/[@id=Play]").setGestureListener(new PlayListener(this));
		findByPath("/[@id=Exit]").setGestureListener(new HomeExitListener(this));
		((SpriteSheet) findByPath("/[@id=Volume]"))
				.setFrameIndex(HomeScreen.soundOn ? 1 : 0);
		findByPath("/[@id=Volume]").setGestureListener(new VolumeListener(this));
	}

	@Override
	public synchronized void onResume() {
		super.onResume();
		this.setPaused(false);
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
			}else ready=true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		System.gc();
	}
}
