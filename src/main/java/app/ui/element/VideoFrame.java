/*
 * Plays a frame sequence by loading one frame bitmap at a time on a background thread and drawing
 * the latest one over the children. update starts a worker once more than frameDelay ms have
 * passed since the last load and no load is running. run loads the next frame path in round-robin
 * order and stamps the time. The loading flag is volatile because the worker thread and the update
 * caller share it.
 */
package app.ui.element;

import app.asset.BitmapLoader;
import app.input.Frame;
import app.scene.Root;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.Stack;
import java.util.Vector;

public class VideoFrame extends Root implements Runnable {

	private Vector   frames      = new Stack();
	private int      frameIndex  = 0;
	private int      frameCount  = 0;
	private int      frameDelay  = 60;
	private long     lastFrameTime = 0;
	private volatile boolean loading = false;
	private Bitmap   frameBitmap;

	public int getFrameCount() {
		return frameCount;
	}

	@Override
	public void update(long timeInMilliseconds) {

		super.update(timeInMilliseconds);

		// timeInMilliseconds is compared with lastFrameTime, which run sets from
		// System.currentTimeMillis.
		if(!loading & (timeInMilliseconds - lastFrameTime
				> frameDelay)) {

			// load the next frame on a worker thread, one at a time.
			loading = true;
			new Thread(this).start();
		}
	}

	@Override public void drawChildren(Canvas canvas) {

		super.drawChildren(canvas);

		if(frameBitmap != null) {

			// Drawn at the element origin after the children, so it covers them.
			canvas.drawBitmap(frameBitmap, 0, 0, null);
		}
	}

	public synchronized boolean addFrame(Frame frame) {

		return frames.add(frame);
	}

	public void setFrameCount(int value) {
		frameCount = value;
	}

	@Override public Rect getBounds() {
		return super.getBounds();
	}

	@Override
	public void run() {

		loading = true;
		// frameCount must be non-zero here; with 3 frames the loaded indices go 0, 1, 2, 0.
		frameBitmap = BitmapLoader.load(((Frame)
				frames.get(frameIndex++%frameCount)).getPath());

		lastFrameTime = System.currentTimeMillis();
		loading =false;
	}

	@Override public String getName() { return "VideoFrame"; }
}
