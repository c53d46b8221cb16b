/*
 * Static shortcuts on the running GameActivity: they exit the process, mute the music stream, or
 * hand the current document to the registered DocumentListener, which is skipped when none is set.
 */
package app.game;

import android.media.AudioManager;

public class GameControl {

	public static final void exit() {
		GameActivity.getInstance().finish();
		System.exit(0);
	}

	public static final void setMuted(boolean muted) {
		GameActivity.getInstance().
		  getAudioManager().setStreamMute(
		    AudioManager.STREAM_MUSIC, 
		    muted
		  );
	}

	public static final void attachDocument() {
		if (
		    GameActivity.
		      getInstance().
		      getDocumentListener() != null) {
			GameActivity.
			  getInstance().
			  getDocumentListener().
			  attach(
				GameActivity.
				  getInstance().
				  getDocumentView()
			  );
		}
	}
	
}
