/*
 * Single-line editable text element that takes key signals, pointer drags and focus changes, and
 * draws a blinking cursor over its text. A drag while GestureDispatcher reports busy focuses the
 * field, shows the on-screen KeyBoard and moves cursorIndex to the character under the pointer.
 * Key releases while focused then insert or delete at cursorIndex. Losing focus or releaseAll
 * hides the keyboard and resets the document offset. Listener calls are also forwarded to the
 * delegate stored by the matching setter, if one is set.
 */
package app.ui.element;

import app.game.Document;
import app.game.GameActivity;
import app.game.listener.DragListener;
import app.game.listener.FocusListener;
import app.game.listener.GestureDispatcher;
import app.game.listener.Signal;
import app.game.listener.SignalListener;
import app.input.PointerEvent;
import app.scene.Container;
import ui.scene.node.KeyBoard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class TextField extends TextElement implements DragListener,
		SignalListener, FocusListener {

	/**
	 * Shared by every TextField; the static block makes it black, and drawChildren draws the
	 * cursor line with it.
	 */
	private static Paint sCursorPaint = new Paint();
	static {
		sCursorPaint.setColor(Color.BLACK);
	}

	private boolean  editable     = false;
	private String   keyboardPath = "/Keyboard.path";
	private int      cursorIndex  = 0;
	/**
	 * Set once at construction and measured from in drawChildren, so the cursor stays solid for
	 * the first blinkPeriod ms.
	 */
	private long     blinkStartTime = System.currentTimeMillis();
	private long     blinkPeriod    = 500;
	/**
	 * Insertion limit; at the default 0 no character is inserted until setMaxLength gives a
	 * positive value.
	 */
	private int      maxLength      = 0;
	private boolean  cursorVisible  = false;
	private DragListener  gestureListener;
	private SignalListener eventListener;
	private FocusListener  focusListener;

	public TextField() {}

	/**
	 * Callers get the field itself; the delegate stored by setKeyListener is reached only through
	 * the forwarding in focus.
	 */
	@Override
	public FocusListener getKeyListener() {
		return this;
	}

	@Override
	public void setKeyListener(FocusListener listener) {
		this.focusListener = listener;
	}

	@Override
	public DragListener getGestureListener() {
		return this;
	}

	@Override
	public void setGestureListener(DragListener listener) {
		this.gestureListener = listener;
	}

	@Override
	public SignalListener getEventListener() {
		return this;
	}

	@Override
	public void signalOff(int code, Signal signal) {

		if (isFocused()) {
			handleKey(code, signal);
		}

		if (eventListener != null) {
			eventListener.signalOff(code, signal);
		}
	}

	/**
	 * Press signals are not handled here, only forwarded.
	 */
	@Override
	public void signalOn(int code, Signal signal) {

		if (eventListener != null) {
			eventListener.signalOn(code, signal);
		}
	}

	@Override
	public void drag(Container target, PointerEvent event) {

		if (GestureDispatcher.isBusy()) {

			setKeyboardVisible(true);

			if (!isFocused()) {

				setFocused(true);
			}

			updateCursorIndex(
					event.getX() - getAbsoluteX(),
					event.getY() - getAbsoluteY());
		}

		if (gestureListener != null) {
			gestureListener.drag(target, event);
		}
	}

	@Override
	public void focus(Container target, boolean inFocus) {

		if(focusListener != null) {
			focusListener.focus(target, inFocus);
		}

		if(!inFocus)setKeyboardVisible(false);
		else setFocused(true);
	}

	/**
	 * Takes field-relative coordinates. The cursor defaults to the end of the text, and each
	 * character's hit box runs from its left edge (0 for the first) to the next character's left
	 * edge over the full height. The first box that contains the point wins: with two 10 px
	 * characters, x=15 gives index 1 and x=25 leaves index 2.
	 */
	private void updateCursorIndex(float inX, float inY) {

		cursorIndex = getText().length();

		for (int i = 0; i < getText().length(); ++i) {

			// getCharX is absolute, so the field's absolute X is removed to match the input
			// coordinates.
			float currX = getCharX(i)   - getAbsoluteX();
			float nextX = getCharX(i+1) - getAbsoluteX();

			Rect textRect = new Rect(i == 0 ? 0 : (int)currX, 0, (int)nextX, (int)super.getHeight());

			if (textRect.contains((int)inX, (int)inY)) {
				cursorIndex = i;
				break;
			}
		}
	}

	/**
	 * Code 8 deletes before the cursor, code 46 clears the text and sets the cursor to 0, and
	 * every other code goes to insertChar while under maxLength.
	 */
	private void handleKey(int code, Signal signal) {

		switch (code) {
		case 8: // backspace
			deleteChar(code);
			break;
		case 46:
			setText(null);
			break;
		// Insertion is allowed while the length is below maxLength.
		default:
			if(getText().length() < maxLength)
				insertChar(code, signal);
			break;
		}
	}

	private void insertChar(int code, Signal signal) {

		// control codes below space are not inserted
		if(code >= 32) {

			StringBuffer tmp = new StringBuffer(getText());

			// Inserts the signal's kind as the character, not code; the post-increment leaves the
			// cursor after it, so "ac" with cursor 1 and kind 'b' gives "abc" with cursor 2.
			tmp.insert(cursorIndex++, (char)signal.getKind());

			setText(tmp.toString());
		}
	}

	private void deleteChar(int code) {

		if(getText()!=null & !"".equals(getText())) {

			StringBuffer tmp = new StringBuffer(getText());

			// The cursor moves back first and the character at the new position is removed: "abc"
			// with cursor 2 becomes "ac" with cursor 1, while at cursor 0 the index stays 0 and
			// the first character goes.
			cursorIndex = Math.max(0, --cursorIndex);
			tmp.deleteCharAt(cursorIndex);
			setText(tmp.toString());

		} else { setText(""); }
	}

	/**
	 * Showing adds a keyboard only when the document has no active scene, and shifts the
	 * document up by the field's Y. Hiding always clears both.
	 */
	private void setKeyboardVisible(boolean visible) {

		Document doc = GameActivity.getInstance().getDocumentView();
		
		if (visible) {
			if ( doc.getActiveScene() == null) {
				doc.setActiveScene(new KeyBoard(
						keyboardPath));
				doc.setY(-getAbsoluteY());
			}

		} else {

			doc.setActiveScene(null);
			doc.setY(0);
		}
	}

	@Override
	public void releaseAll() {
		// The keyboard is hidden after super's release, so releasing the field always clears the
		// document's scene and offset.
		super.releaseAll();
		setKeyboardVisible(false);
	}

	@Override
	public String getText() {
		// Never returns null; the length and substring calls throughout the class depend on this.
		return super.getText()==null ? "" : super.getText();
	}

	@Override
	public void update(long timeInMilliseconds) {
		super.update(timeInMilliseconds);
	}

	@Override
	public void drawChildren(Canvas canvas) {

		// The clip intersects any earlier clip. The canvas is already at the field's origin, and
		// the text's line moves are undone before the cursor. Exceptions from clipping or child
		// drawing are ignored so the cursor below is still drawn.
		canvas.save();
		try {
			canvas.clipRect(
					new Rect(0,
							0,
							(int)getWidth(),
							(int)getHeight()));
			super.drawChildren(canvas);
		} catch (Exception e) {}
		canvas.restore();

		// The cursor shows during the first blinkPeriod ms after construction, then only in the
		// last 200 ms of each period: with 500, elapsed 1400 leaves 400 > 300 and draws, while
		// 1200 leaves 200 and does not.
		if(isFocused()) {

			/* Draw editing cursor. */
			if((System.currentTimeMillis() - blinkStartTime < blinkPeriod)
					|(System.currentTimeMillis() - blinkStartTime)%blinkPeriod > (blinkPeriod-200)) {

				// getCharX is absolute while the canvas is at the field's origin, so the absolute
				// X is subtracted; the line is inset 3 px at top and bottom.
				float x = getCharX(cursorIndex) - getAbsoluteX();
				canvas.drawLine(x, 3, x, getHeightInt() -3, sCursorPaint);
			}
		}
	}

	/**
	 * Returns the absolute X of the left edge of character index, built from the field X, the
	 * measured width of the first index characters, the drawable's left padding and, when align is
	 * "left", a centering term; index may equal the text length to give the end of the text.
	 */
	public float getCharX(int index) {

		float pos = getAbsoluteX();

		if(getText().length() > 0)
			pos +=measureText(getText().substring(0,index));
		
		if(getDrawable() != null)
			pos+=getDrawable().getPaddingLeft();
		
		if(getAlign().equals("left")) {
			
			if(getDrawable() != null) {
				pos+=(getWidth()-(super.getWidth()+getDrawable().getPaddingLeft()))/2;
			} else pos+=(getWidth()-super.getWidth())/2;
		}
		
		return pos;
	}
	
	public void setMaxLength(int maxLength) { this.maxLength = maxLength; }

	@Override
	public void setText(String text) {

		// Null becomes empty and also resets the cursor to 0; non-null text leaves cursorIndex
		// where it was.
		if(text == null) {
			text = "";
			cursorIndex = text.length();
		}

		super.setText(text);
	}

	@Override
	public String getName() { return "TextField"; }
}
