/*
 * Loads the game's files from the classpath. openStream finds a resource, readBytes drains it into
 * one byte array, and load decodes those bytes into a Bitmap. Every read goes through openStream,
 * so a missing file surfaces as IllegalArgumentException. readBytes turns a read failure into the
 * same exception.
 */
package app.asset;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the game's files: classpath resources named by paths that start with "/". A missing file
 * throws IllegalArgumentException.
 */
public class BitmapLoader {

	public static InputStream openStream(String path) {
		// Class.getResourceAsStream resolves a path that starts with "/" from the classpath root,
		// and any other path relative to the app.asset package.
		InputStream in = BitmapLoader.class.getResourceAsStream(path);
		if (in == null) {
			throw new IllegalArgumentException("No such file: " + path);
		}
		return in;
	}

	public static byte[] readBytes(String path) {
		try (InputStream in = openStream(path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read may fill less than the buffer, so only the n bytes it returns are copied; -1
			// marks the end of the stream.
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read: " + path, e);
		}
	}

	public static Bitmap load(String path) {
		byte[] data = readBytes(path);
		// BitmapFactory returns null rather than throwing when the bytes are not an image it can
		// decode.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
