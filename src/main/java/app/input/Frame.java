/*
 * Keeps the image path given at construction; getPath returns it unchanged.
 */
package app.input;

/**
 * One frame of a VideoFrame: the file of its image. The two numbers that conf.path gives for each
 * frame are passed in but not used.
 */
public class Frame {

	private final String path;

	public Frame(int a, int b, String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
