/*
 * Builds size separate clips from one WAV file and sets each to loop without end; none is started
 * here.
 */
package app.audio;

/**
 * A looping sound held as a number of clips of one file.
 */
public class AudioLoop {

	private final AudioClip[] clips;

	public AudioLoop(int size, String path) {
		clips = new AudioClip[size];
		for (int i = 0; i < size; i++) {
			clips[i] = new AudioClip(path);
			clips[i].setLoop(true);
		}
	}
}
