/*
 * Loads small screen files through Document and checks what each tag produces: drawn pixels, text
 * size and font, layout positions, timed scenes, audio and animation, touch routing, the on-screen
 * keyboard and link actions. Each test gets its own GameDriver instance, which is started before
 * the test and stopped after it. Tests that tap or type build their document through show(), which
 * also calls resetChildren. Drawing tests render through EngineTest.draw, and may pin the Canvas
 * compatibility version while they do.
 */
package ui.scene.node;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioTrack;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.game.Document;
import app.game.EngineTest;
import app.game.listener.DrawListener;
import app.game.listener.SceneListener;
import app.game.listener.TapListener;
import app.scene.Container;
import app.scene.ElementException;
import app.ui.element.AnimatedElement;
import app.ui.element.LayerElement;
import app.ui.element.SpriteSheet;
import app.ui.element.TextElement;
import tom.and.jerry.the.war.GameDriver;

/** Each tag a screen file may use, loaded by Document from a small screen file. */
@RunWith(RobolectricTestRunner.class)
public class TagTest {

	/**
	 * One driver per test instance; stop() walks its activity controller through pause, stop and
	 * destroy, so no test inherits a running game.
	 */
	private final GameDriver driver = new GameDriver();

	@Before
	public void start() {
		driver.start();
	}

	@After
	public void stop() {
		driver.controller().pause().stop().destroy();
	}

	/**
	 * Reads the private AudioTrack field named track from a clip by reflection, so play state can
	 * be checked without a public getter.
	 */
	private static int playState(Object clip) {
		return ((AudioTrack) ReflectionHelpers.getField(clip, "track")).getPlayState();
	}

	/** Draws as for an app targeting API 28 or later, which may clip only by intersecting. */
	private static Bitmap drawTargeting28(Document document) {
		// Canvas keeps this version in static state, so the finally block resets it to 0 even when
		// drawing throws; otherwise later draws in the same run would keep the API 28 clipping
		// rules.
		ReflectionHelpers.callStaticMethod(Canvas.class, "setCompatibilityVersion",
				ReflectionHelpers.ClassParameter.from(int.class, 28));
		try {
			return EngineTest.draw(document);
		} finally {
			ReflectionHelpers.callStaticMethod(Canvas.class, "setCompatibilityVersion",
					ReflectionHelpers.ClassParameter.from(int.class, 0));
		}
	}

	private Document show(String path) {
		// resetChildren is what starts scenes and audio in the timed test, so tests that tap or
		// type go through this helper rather than the bare constructor.
		Document document = new Document(path);
		document.resetChildren();
		return document;
	}

	@Test
	public void drawingTagsDrawWhereTheirAttributesSay() {
		Document document = new Document("/engine/tags.path");
		((LayerElement) document.findById("draw")).setDrawListener((DrawListener) canvas -> {
			Paint paint = new Paint();
			paint.setColor(0xFFFF00FF);
			canvas.drawRect(0, 0, 10, 10, paint);
		});
		Bitmap bitmap = drawTargeting28(document);
		assertEquals(0xFFD50000, bitmap.getPixel(15, 15));
		assertEquals(0xFFD50000, bitmap.getPixel(30, 70));
		assertEquals(0xFF0000FF, bitmap.getPixel(70, 10));
		assertEquals(0xFFE53935, bitmap.getPixel(124, 24));
		assertEquals(0xFF00FF00, bitmap.getPixel(110, 110));
		assertEquals(0, bitmap.getPixel(130, 130));
		assertEquals(0xFFFF00FF, bitmap.getPixel(155, 155));
		// An id the file lacks makes findById throw rather than return null.
		assertThrows(ElementException.class, () -> document.findById("unknown"));
	}

	@Test
	public void textWrapsAlignsAndUsesItsFont() {
		Document document = new Document("/engine/tags.path");
		TextElement wrapped = (TextElement) document.findById("wrapped");
		// line is a fresh size-20 Text on one line; wrapped must be taller than two such lines, so
		// it spans at least three.
		TextElement line = new Text();
		line.setTextSize(20);
		line.setText("iii iii iii");
		assertTrue(wrapped.getHeight() > 2 * line.getHeight());
		Bitmap bitmap = EngineTest.draw(document);
		// Checks alignment by where the colour lands in rows 60 to 100: somewhere in x 150 to 200
		// and nowhere in x 80 to 140.
		assertTrue(EngineTest.shows(bitmap, 0xFF0000FF, 150, 60, 200, 100));
		assertFalse(EngineTest.shows(bitmap, 0xFF0000FF, 80, 60, 140, 100));
		TextElement mono = (TextElement) document.findById("mono");
		// A monospaced font must give iii and MMM the same width within 0.01, while line's default
		// font must make them differ by more than 1.
		assertEquals(mono.measureText("iii"), mono.measureText("MMM"), 0.01f);
		assertNotEquals(line.measureText("iii"), line.measureText("MMM"), 1f);
		TextElement italic = new Text();
		italic.setTextSize(20);
		italic.setFontStyle("italic");
		line.setFontStyle("oblique");
		// oblique on line must measure the same as italic on a fresh Text of the same size.
		assertEquals(italic.measureText("MMM iii"), line.measureText("MMM iii"), 0.01f);
	}

	@Test
	public void layoutsPlaceTheirChildren() {
		Document document = new Document("/engine/tags.path");
		Container row = document.findById("row"), column = document.findById("column");
		Container grid = document.findById("grid");
		// grid puts its second child beside the first at x 20 and starts a new row with the third,
		// at x 0 and y 8.
		assertEquals(30, row.getChild(2).getX(), 0);
		assertEquals(20, column.getChild(2).getY(), 0);
		assertEquals(20, grid.getChild(1).getX(), 0);
		assertEquals(0, grid.getChild(2).getX(), 0);
		assertEquals(8, grid.getChild(2).getY(), 0);
	}

	@Test
	public void popupPassesTapsToItsListener() {
		Document document = show("/engine/tags.path");
		List<Integer> actions = new ArrayList<>();
		document.findById("popup").setTouchListener((TapListener) (sender, event) ->
				actions.add(event.getAction()));
		driver.tapDocument(20, 170);
		// The tap must arrive as ACTION_DOWN (0) and then ACTION_UP (1).
		assertEquals(List.of(0, 1), actions);
	}

	@Test
	public void timedTagsRunOnTheGameLoop() throws Exception {
		Document document = new Document("/engine/timed.path");
		AnimatedElement actor = (AnimatedElement) document.findById("actor");
		List<String> entered = new ArrayList<>();
		// Attached before resetChildren, so scenes entered by the reset itself are recorded; the
		// reset is what yields b then a.
		actor.setListener(new SceneListener() {
			public void enter(String scene, Container entity) {
				entered.add(scene);
			}

			public void exit(String scene, Container entity) {
			}

			public void transition(String scene, Container entity, boolean reverse) {
			}
		});
		document.resetChildren();
		// The music element keeps its clip in a private field named audio; this one clip is
		// checked again after pausing and disposing.
		Object music = ReflectionHelpers.getField(document.findById("music"), "audio");
		assertEquals(AudioTrack.PLAYSTATE_PLAYING, playState(music));
		assertEquals(List.of("b", "a"), entered);

		// runUntil advances the game loop until the condition holds or 2000 passes, and returns
		// whether it held; the actor must come back to scene b from a.
		assertTrue(driver.runUntil(() -> actor.isCurrent("b"), 2000));
		assertEquals(1, actor.getAnimation().getCurrentFrame());
		assertEquals(96, actor.getWidth(), 0);
		assertEquals(96, actor.getScaledBounds().width());
		assertEquals(AudioTrack.PLAYSTATE_PLAYING,
				playState(actor.findNode("b").getParams().getObject("audio")));
		actor.goTo("c");
		// goTo right after entering b must leave the actor in b, so the requested change does not
		// happen at once.
		assertTrue(actor.isCurrent("b"));

		TextElement text = (TextElement) document.findByPath("/[@id=animation]/Text[0]");
		assertTrue(driver.runUntil(() -> "done".equals(text.getText()), 2000));
		assertFalse(text.isVisible());
		// Once the text reads done and is hidden, a further 300 of loop time must bring it to x
		// 25.
		driver.run(300);
		assertEquals(25, text.getX(), 0);

		assertEquals(1, document.findById("flush").getChildren().size());
		assertTrue(document.findById("keep").getChildren().size() > 1);
		assertEquals(0, document.findById("late").getChildren().size());

		// The pixel at (50,60) must show each of two colours at some draw within 2000; seen keeps
		// each hit across draws until both have appeared.
		boolean[] seen = new boolean[2];
		assertTrue(driver.runUntil(() -> {
			int pixel = EngineTest.draw(document).getPixel(50, 60);
			seen[0] |= pixel == 0xFFFF0000;
			seen[1] |= pixel == 0xFF0000FF;
			return seen[0] & seen[1];
		}, 2000));

		// Pausing the document pauses the clip and resuming plays it again; dispose(true) then
		// stops it.
		document.setPaused(true);
		assertEquals(AudioTrack.PLAYSTATE_PAUSED, playState(music));
		document.setPaused(false);
		assertEquals(AudioTrack.PLAYSTATE_PLAYING, playState(music));
		document.findById("music").dispose(true);
		assertEquals(AudioTrack.PLAYSTATE_STOPPED, playState(music));
	}

	@Test
	public void textFieldTypesWithTheKeyboardAboveTheBanner() {
		Document document = show("/engine/field.path");
		TextElement field = (TextElement) document.findById("field");
		driver.tapDocument(70, 210);
		KeyBoard keyboard = (KeyBoard) document.getActiveScene();
		// Del removes the x just typed, giving wyzq; the later Del, Clear and w check deleting
		// from the end, emptying and typing into an empty field.
		for (String key : new String[] {"w", "x", "Del", "y", "z", "q", "r"}) {
			tapKey(keyboard, key);
		}
		assertEquals("wyzq", field.getText());
		Bitmap bitmap = drawTargeting28(document);
		// The field's 200 by 34 area must still show the text colour while the keyboard is up.
		assertTrue(EngineTest.shows(bitmap, 0xFF0000FF, (int) field.getAbsoluteX(),
				(int) field.getAbsoluteY(), (int) field.getAbsoluteX() + 200,
				(int) field.getAbsoluteY() + 34));
		tapKey(keyboard, "Del");
		assertEquals("wyz", field.getText());
		tapKey(keyboard, "Clear");
		assertEquals("", field.getText());
		tapKey(keyboard, "w");
		assertEquals("w", field.getText());
	}

	/** Taps a key of the keyboard at the bottom of the key, checking that the key shows there. */
	private void tapKey(KeyBoard keyboard, String key) {
		// Every child whose text equals key is tapped, not just the first; a key that is absent
		// taps nothing and only a later text check fails.
		for (int i = 0; i < keyboard.getChildren().size(); i++) {
			Container button = keyboard.getChild(i);
			// Every child is cast to TextElement, so any other child type throws
			// ClassCastException.
			if (key.equals(((TextElement) button).getText())) {
				// The point lies 2 inside the key's left and bottom edges; the window screenshot
				// must show the key colour there, which fails if the banner or anything else
				// covers the key's lower edge.
				float x = button.getAbsoluteX() + 2;
				float y = button.getAbsoluteY() + button.getHeight() - 2;
				float[] pixel = driver.windowPixel(x, y);
				assertEquals(key, 0xFFEEEEEE,
						driver.screenshot().getPixel((int) pixel[0], (int) pixel[1]));
				driver.tapDocument(x, y);
			}
		}
	}

	@Test
	public void hyperlinksOpenTheirTargets() {
		Document document = show("/engine/links.path");
		driver.tapDocument(50, 10);
		// Each tap hits one link; getNextStartedActivity returns the intent that tap started, and
		// its action and data show the link kind.
		Intent intent = shadowOf(driver.controller().get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.org/", intent.getDataString());
		driver.tapDocument(50, 30);
		intent = shadowOf(driver.controller().get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, intent.getAction());
		assertEquals("tel:123", intent.getDataString());
		driver.tapDocument(50, 50);
		intent = shadowOf(driver.controller().get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals("smsto:123", intent.getDataString());
		assertEquals("hello", intent.getStringExtra("sms_body"));
		driver.tapDocument(50, 130);
		intent = shadowOf(driver.controller().get()).getNextStartedActivity();
		assertEquals("smsto:456", intent.getDataString());
		// A message link with no body still sends sms_body, as an empty string.
		assertEquals("", intent.getStringExtra("sms_body"));
		// Taps at y 70, 90 and 110 remove box, load an element whose text is included, and replace
		// the driver's document with another.
		driver.tapDocument(50, 70);
		assertThrows(ElementException.class, () -> document.findById("box"));
		driver.tapDocument(50, 90);
		assertEquals("included", ((TextElement) document.findById("part")).getText());
		driver.tapDocument(50, 110);
		assertNotSame(document, driver.document());
		assertNotNull(driver.document().findById("shown"));
	}
}
