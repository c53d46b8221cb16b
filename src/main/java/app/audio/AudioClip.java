/*
 * Parses a WAV file's RIFF chunks to find its channel count, sample rate and PCM bytes, and copies
 * those bytes once into a static AudioTrack on the music stream. setLoop sets loop points that
 * span every frame, and play, pause and stop drive the one track. play rewinds the static data
 * unless the track is paused, so a stopped or finished clip always starts again from its first
 * frame.
 */
package app.audio;

import app.asset.BitmapLoader;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A sound from a 16-bit PCM WAV file among the game's files, held in a static AudioTrack on the
 * music stream.
 */
public class AudioClip {

	private final AudioTrack track;
	private final int frameCount;

	public AudioClip(String path) {
		byte[] wav = BitmapLoader.readBytes(path);
		ByteBuffer buffer = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
		// These defaults hold when no "fmt " chunk comes before the "data" chunk: mono at 22050
		// Hz.
		int channels = 1, sampleRate = 22050, start = 0, length = 0;
		// RIFF chunks follow the 12-byte header, each an id, a size and the data, padded to even.
		for (int pos = 12; pos + 8 <= wav.length; pos += 8 + length + (length & 1)) {
			String id = new String(wav, pos, 4);
			// The chunk length is also the loop's step. For example, a 17-byte chunk at offset 12
			// moves the scan to 12 + 8 + 17 + 1 = 38, and the odd pad keeps chunks at even
			// offsets.
			length = buffer.getInt(pos + 4);
			if (id.equals("fmt ")) {
				// In a WAV "fmt " chunk the audio format sits at offset 8, the channel count at 10
				// and the sample rate at 12.
				channels = buffer.getShort(pos + 10);
				sampleRate = buffer.getInt(pos + 12);
			} else if (id.equals("data")) {
				start = pos + 8;
				break;
			}
		}
		// Clamps the declared size to the bytes actually present, so a truncated file never makes
		// the copy read past the array.
		length = Math.min(length, wav.length - start);
		// Each 16-bit sample is 2 bytes per channel. For example, 8820 data bytes in stereo give
		// 8820 / 4 = 2205 frames, which setLoop uses as the loop end.
		frameCount = length / (2 * channels);
		// In MODE_STATIC the buffer size is the whole clip, which must be written before the first
		// play.
		track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
				channels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT, length, AudioTrack.MODE_STATIC);
		track.write(wav, start, length);
	}

	public void setLoop(boolean loop) {
		// A loop count of -1 repeats without end; 0 plays the span once.
		track.setLoopPoints(0, frameCount, loop ? -1 : 0);
	}

	/**
	 * A paused clip goes on where it stopped; any other plays from the start.
	 */
	public void play() {
		if (track.getPlayState() != AudioTrack.PLAYSTATE_PAUSED) {
			// Stopping and then reloading the static data moves the play head back to frame 0.
			track.stop();
			track.reloadStaticData();
		}
		track.play();
	}

	public void pause() {
		if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
			track.pause();
		}
	}

	public void stop() {
		track.stop();
	}
}
