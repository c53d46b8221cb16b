package app.input;

/**
 * One frame of a VideoFrame: the two numbers that its conf.path gives for it, and the file of its
 * image.
 */
public class Frame {

	private final int a;
	private final int b;
	private final String path;

	public Frame(int a, int b, String path) {
		this.a = a;
		this.b = b;
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
