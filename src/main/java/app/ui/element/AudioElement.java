/*
 * Wraps one audio clip whose playback follows the element's lifecycle. reset() starts it,
 * pauseAll() pauses it, resumeAll() restarts it only if it had been started, and dispose() stops
 * it after the base disposal.
 */
package app.ui.element;

import app.game.scene.Resettable;
import app.scene.Root;

import app.audio.AudioClip;

/** Element that plays an audio clip. */
public class AudioElement extends Root implements Resettable {

    protected AudioClip audio;

    /**
     * Set once reset() has played the clip, so resumeAll() never starts a clip that never began.
     */
    private boolean audioStarted = false;

    public void pause(){
    	audio.pause();
    }
    /** Start audio playback. */
    @Override
    public void reset() {
        if (audio != null ) {
            audio.play();
            audioStarted = true;
        }
    }

    @Override
    public void dispose(boolean forward) {
        
    	
    	super.dispose(forward); 
    	
    	if ( audio != null) {
    		audio.stop();    		  
    	}
    	
    }

    @Override
    public void resumeAll() {
        super.resumeAll();
        if (audioStarted) {
            reset();
        }
    }

    /** Pause audio playback. */
    @Override
    public void pauseAll() {
        super.pauseAll();
        if (audio != null) {
            audio.pause();
        }
    }
}
