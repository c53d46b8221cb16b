/*
 * Drives MainActivity under Robolectric. start builds the activity through its full lifecycle, and
 * run and runUntil advance the paused main looper alongside wall-clock time, so posted work and
 * the game's own threads both move on. touch, back and screenshot act on whichever window is on
 * top. touchDocument maps document units to window pixels by scaling with the game view's size and
 * the current document's size. The controller from start is state that every later call needs, so
 * start must run first.
 */
package tom.and.jerry.the.war;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.game.Document;
import app.game.GameActivity;

/**
 * Plays the game as a person would: starts MainActivity, lets it run in real time, touches the
 * top window at its pixels and presses Back.
 */
public class GameDriver {

	private ActivityController<MainActivity> controller;
	/**
	 * A MOVE or UP reuses the time of the last DOWN, so every event of one gesture shares its down
	 * time, as MotionEvent expects.
	 */
	private long downTime;

	/** GameActivity starts the game once per process, so each start clears that flag. */
	public MainActivity start() {
		ReflectionHelpers.setStaticField(GameActivity.class, "started", false);
		// Robolectric's setup runs create, start, resume and makes the window visible, so the
		// views are laid out and can take touches at once.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		return controller.get();
	}

	public ActivityController<MainActivity> controller() {
		return controller;
	}

	public Document document() {
		return GameActivity.getInstance().getDocumentView();
	}

	/** The dialog on top of the game, if one is showing, else the game's window. */
	public View topWindow() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// getLatestDialog can return a dialog that has already been dismissed, so isShowing
		// decides whether it is still on top.
		return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
				: controller.get().getWindow().getDecorView();
	}

	/** Runs the game in real time, letting the main looper keep pace. */
	public void run(long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;) {
			// Each round moves Robolectric's clock by 20 ms and runs the tasks now due, then
			// sleeps 20 ms of real time. For example, run(1000) takes about 50 rounds.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}

	/** Runs until the condition holds, for at most the given time; tells whether it held. */
	public boolean runUntil(java.util.function.BooleanSupplier condition, long millis)
			throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;) {
			if (condition.getAsBoolean()) {
				return true;
			}
			run(20);
		}
		// One last check after time runs out, so a condition met during the final run still
		// counts.
		return condition.getAsBoolean();
	}

	/** Sends a touch (MotionEvent.ACTION_DOWN, _MOVE or _UP) at pixels of the top window. */
	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			// Only a DOWN starts a new gesture's clock.
			downTime = now;
		}
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
		topWindow().dispatchTouchEvent(event);
		// Hands the event back to MotionEvent's pool; it is not used again after the dispatch.
		event.recycle();
		// Runs whatever the dispatch posted to the main looper before returning, so callers see
		// its effect at once.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Sends a touch at a point of the document on the game view, in document units. */
	public void touchDocument(int action, float x, float y) {
		float[] pixel = windowPixel(x, y);
		touch(action, pixel[0], pixel[1]);
	}

	/** The pixel of the top window where a point of the document shows on the game view. */
	public float[] windowPixel(float x, float y) {
		View view = GameActivity.getInstance().findViewById(android.R.id.content);
		// The content view's first child is the game's layout, and that layout's first child is
		// the game view, as GameTest also checks.
		View game = ((android.view.ViewGroup) ((android.view.ViewGroup) view).getChildAt(0)).getChildAt(0);
		int[] at = new int[2];
		game.getLocationInWindow(at);
		// For example, with the game view 640 pixels wide at window x 0 and a document 320 units
		// wide, document x 160 maps to 0 + 160 * 640 / 320 = 320.
		return new float[] {at[0] + x * game.getWidth() / document().getWidth(),
				at[1] + y * game.getHeight() / document().getHeight()};
	}

	/** Presses and releases at a point of the document. */
	public void tapDocument(float x, float y) {
		touchDocument(MotionEvent.ACTION_DOWN, x, y);
		touchDocument(MotionEvent.ACTION_UP, x, y);
	}

	public void back() {
		// A press and a release, the pair a real Back key sends.
		topWindow().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		topWindow().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws the top window into a bitmap, as the screen shows it. */
	public Bitmap screenshot() {
		View window = topWindow();
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				Bitmap.Config.ARGB_8888);
		// View.draw renders the window's view tree into the bitmap directly, without waiting for a
		// frame.
		window.draw(new Canvas(bitmap));
		return bitmap;
	}

	public void save(File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so Android ignores the quality value here.
			screenshot().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
