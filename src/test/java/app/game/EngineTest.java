/*
 * Tests the engine through screen files on the classpath under Robolectric. Each test builds a
 * Document from an /engine file and reads back its properties, geometry and elements, or renders
 * it and checks pixel colours. Pointers go either straight to the document or through GameDriver's
 * full activity. The two static helpers render a document at its own size and search a rectangle
 * for a colour.
 */
package app.game;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.audio.AudioClip;
import app.audio.AudioLoop;
import app.data.Node;
import app.game.listener.DragListener;
import app.game.listener.FocusListener;
import app.game.listener.TapListener;
import app.input.PointerEvent;
import app.scene.Container;
import app.scene.ElementException;
import app.ui.element.TextElement;
import tom.and.jerry.the.war.GameDriver;
import ui.scene.node.KeyBoard;

/** The engine as a screen file's writer uses it. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	public static Bitmap draw(Document document) {
		// The bitmap takes the document's integer size, so one pixel stands for one document unit
		// and the tests can name pixels by document coordinates.
		Bitmap bitmap = Bitmap.createBitmap(document.getWidthInt(), document.getHeightInt(),
				Bitmap.Config.ARGB_8888);
		document.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * left and top are inclusive, right and bottom exclusive. The scan stops at the first matching
	 * pixel, which suits checks where a colour's exact position may vary.
	 */
	public static boolean shows(Bitmap bitmap, int color, int left, int top, int right, int bottom) {
		for (int x = left; x < right; x++) {
			for (int y = top; y < bottom; y++) {
				if (bitmap.getPixel(x, y) == color) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void screenFileGivesSizeBackgroundVarsDrawsAndIncludes() {
		Document document = new Document("/engine/screen.path");
		assertEquals(200, document.getWidth(), 0);
		assertEquals(100, document.getHeight(), 0);
		// Colours compare as ARGB ints, so 0xFF112233 is the opaque colour the file gives.
		assertEquals(0xFF112233, document.getBackground());
		assertEquals("hello", document.getProperty("s"));
		assertEquals(7, document.getProperty("i"));
		assertArrayEquals(new int[] {1, 2, 3}, (int[]) document.getProperty("is"));
		assertEquals(1.5f, document.getProperty("f"));
		assertArrayEquals(new float[] {0.5f, 2}, (float[]) document.getProperty("fs"), 0);
		assertEquals(30, ((Bitmap) document.getProperty("b")).getWidth());
		assertNotNull(document.getProperty("st"));
		assertEquals(Boolean.TRUE, document.getProperty("yes"));
		assertEquals("Text", document.getNode("one").getName());
		assertEquals(2, ((Node) document.getProperty("many")).getChildCount());
		assertTrue(document.getProperty("a") instanceof AudioClip);
		assertTrue(document.getProperty("as") instanceof AudioLoop);

		Container box = document.findById("box");
		assertEquals(10, box.getX(), 0);
		assertEquals(20, box.getY(), 0);
		assertEquals(30, box.getWidth(), 0);
		assertEquals(40, box.getHeight(), 0);
		// These flags come from the file's attributes, so the box starts hidden, disabled and
		// paused without any call.
		assertFalse(box.isVisible());
		assertFalse(box.isEnabled());
		assertTrue(box.isPaused());
		// This text comes from the file that the screen file includes.
		assertEquals("included", ((TextElement) document.findById("part")).getText());
	}

	@Test
	public void stylesAreFoundByStyleIdClassThenNameAndFocusDrawsItsStyle() {
		Document document = new Document("/engine/styles.path");
		Bitmap bitmap = draw(document);
		// Samples one pixel in each of four spots along y 5, ten units apart, each expected to
		// carry a different style's colour.
		assertEquals(0xFFFF0000, bitmap.getPixel(5, 5));
		assertEquals(0xFF0000FF, bitmap.getPixel(15, 5));
		assertEquals(0xFFFFFF00, bitmap.getPixel(25, 5));
		assertEquals(0xFF00FFFF, bitmap.getPixel(35, 5));
		// Below y 12 the left half must show red somewhere and the right half blue, and red must
		// not spill into the right half.
		assertTrue(shows(bitmap, 0xFFFF0000, 0, 12, 50, 50));
		assertTrue(shows(bitmap, 0xFF0000FF, 50, 12, 100, 50));
		assertFalse(shows(bitmap, 0xFFFF0000, 50, 12, 100, 50));
		assertTrue(document.findById("u").getHeight() > 18);

		// A press at (25, 5) focuses the element there, which then draws its focus colour,
		// magenta, at the same pixel.
		document.handlePointer(new PointerEvent(25, 5, MotionEvent.ACTION_DOWN));
		assertEquals(0xFFFF00FF, draw(document).getPixel(25, 5));
		document.handlePointer(new PointerEvent(25, 5, MotionEvent.ACTION_UP));
		// An extra draw runs before the one that is checked, so the assertion reads the second
		// frame after the release.
		draw(document);
		assertEquals(0xFFFFFF00, draw(document).getPixel(25, 5));
	}

	@Test
	public void pathsAndIdsFindElementsOrThrow() {
		Document document = new Document("/engine/screen.path");
		Container box = document.findById("box");
		// Path forms used here: "/" for the document, [@id=x] for a child by id, [1] for a child
		// by position, Text[1] for the Text whose id is "second", and ".." for the parent.
		assertSame(box, document.findByPath("/[@id=box]"));
		assertSame(document, document.findByPath("/"));
		assertSame(document.findById("shown"), document.findByPath("/[1]"));
		assertTrue(document.findByPath("/[@id=box]/Text[1]").hasElementId("second"));
		// From inner, ".." climbs back to box, the same object that findById returned.
		assertSame(box, document.findByPath("/[@id=box]/[@id=inner]").findByPath(".."));
		assertThrows(ElementException.class, () -> document.findById("nothing"));
		assertThrows(ElementException.class, () -> document.findByPath("/[@id=nothing]"));
		// A path or id that matches nothing throws ElementException rather than returning null.
		assertThrows(ElementException.class, () -> box.findByPath("/Text[2]"));
	}

	@Test
	public void touchesReachFocusKeyGestureAndTouchListenersInDocumentUnits() {
		// The touches below pass through the real activity window, so the driver must start before
		// any of them.
		GameDriver driver = new GameDriver();
		driver.start();
		Document document = new Document("/engine/touch.path");
		Container pad = document.findById("pad");
		List<String> calls = new ArrayList<>();
		pad.setTouchListener((TapListener) (sender, event) -> calls.add("touch " + event.getAction()
				+ " " + Math.round(event.getX()) + "," + Math.round(event.getY())));
		pad.setKeyListener((FocusListener) (sender, focus) -> calls.add("key " + focus));
		pad.setGestureListener((DragListener) (sender, event) -> calls.add("gesture"));
		document.resetChildren();

		// The point (60, 40) is given in document units and converted to window pixels, and the
		// listener reports it back in document units after rounding.
		driver.touchDocument(MotionEvent.ACTION_DOWN, 60, 40);
		assertTrue(pad.isFocused());
		driver.touchDocument(MotionEvent.ACTION_MOVE, 70, 50);
		driver.touchDocument(MotionEvent.ACTION_UP, 70, 50);
		assertFalse(pad.isFocused());
		// Each touch reports on its own action code. The focus listener's true and the gesture
		// both arrive between the move and the up touch.
		assertEquals(List.of("touch 0 60,40", "touch 2 70,50", "key true", "gesture",
				"touch 1 70,50"), calls);

		calls.clear();
		driver.touchDocument(MotionEvent.ACTION_DOWN, 60, 40);
		// The release at (150, 110) is outside pad, so pad gets no up touch, only the loss of
		// focus.
		driver.touchDocument(MotionEvent.ACTION_UP, 150, 110);
		assertEquals(List.of("touch 0 60,40", "key false"), calls);
		// Tears the activity down in lifecycle order before the test ends.
		driver.controller().pause().stop().destroy();
	}

	@Test
	public void backClosesTheActiveSceneThenReleasesTheDocument() {
		GameDriver driver = new GameDriver();
		driver.start();
		Document document = new Document("/engine/field.path");
		document.resetChildren();
		// The tap at (70, 210) opens a KeyBoard scene and shifts the document up by 200.
		driver.tapDocument(70, 210);
		assertTrue(document.getActiveScene() instanceof KeyBoard);
		assertEquals(-200, document.getY(), 0);
		// The first Back closes only the scene; the document stays shifted.
		driver.back();
		assertNull(document.getActiveScene());
		assertEquals(-200, document.getY(), 0);
		// The second Back moves the document back to y 0.
		driver.back();
		assertEquals(0, document.getY(), 0);
		driver.controller().pause().stop().destroy();
	}
}
