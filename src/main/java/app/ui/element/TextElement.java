/*
 * Displays text wrapped into lines that fit the element's width minus the drawable's horizontal
 * paddings, measured with a TextPaint. Every setter that changes the paint or the text calls
 * layoutLines(), which rebuilds the line list and the text bounds. When no explicit size is set,
 * getWidth() and getHeight() fall back to those bounds plus the paddings. onInit() copies font
 * values from the style into properties that are still unset and lays the text out again, and
 * drawChildren() draws the lines from top to bottom with the chosen alignment.
 */
package app.ui.element;

import app.game.style.Drawable;
import app.game.style.Font;
import app.game.style.Style;
import app.scene.Root;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.util.Stack;
import java.util.Vector;

public class TextElement extends Root {

    private String align;
    private String fontFamily;
    private String fontStyle;

    /**
     * Wrapped lines as strings, rebuilt by each call to layoutLines().
     */
    private Vector lines = new Stack();
    private int lineCount = 0;
    private String text;

    /**
     * Extra pixels between consecutive lines, used both for the layout height and when drawing.
     */
    private int lineSpacing = 1;
    /**
     * -1 marks the size and the color as not set, so onInit() takes them from the style font.
     */
    private int textSize = -1;
    private int color = -1;


    private int baseline = 0;

    /**
     * Used for both measuring and drawing, so layout and rendering share the same size, typeface
     * and alignment.
     */
    private final TextPaint paint = new TextPaint();

    /**
     * Text rectangle bounds.
     */
    private Rect textBounds = new Rect();


    /**
     * Glyph bounds.
     */
    private final Rect glyphBounds = new Rect();


    /**
     * Element height.
     */
    @Override
    public float getHeight() {
        float height = 0.0f;
        try {
            // An explicit height wins. Otherwise the height is the laid-out text height plus the
            // top and bottom paddings, e.g. 62 plus 4 and 6 gives 72. Any exception yields 0.
            if (super.getHeight() > 0.0f) {
                height = super.getHeight();
            } else {
                Drawable drawable = getDrawable();
                height = drawable != null ? (textBounds.height() + drawable.getPaddingTop()) + drawable.getPaddingBottom() : textBounds.height();
            }

        } catch (Exception ignored) {
            height = 0f;
        }

        return height;
    }

    public String getText() {
        return text;
    }

    public void layoutLines() {
        if (text != null) {
            lines = new Stack();

            // With no explicit width the whole text is kept as a single entry and is not wrapped.
            if (super.getWidth() == 0) {
                lines.add(text);
            } else {
                float spaceWidth = paint.measureText(" ");

                // Width with respect to drawable paddings.
                float width = super.getWidth();
                int paddingLeft = 0;
                int paddingRight = 0;
                Drawable drawable = getDrawable();

                if (drawable != null) {
                    paddingLeft = drawable.getPaddingLeft();
                    paddingRight = drawable.getPaddingRight();

                    width -= (paddingLeft + paddingRight);
                }

                String[] lines = this.text.split("\n");

                for (String paragraph : lines) {
                    String[] words = paragraph.split(" ");
                    StringBuffer lineBuffer = new StringBuffer();
                    float curX = 0;

                    for (String word : words) {
                        curX += paint.measureText(word) + spaceWidth;

                        // The buffer already ends with a space, so this measures the line as it
                        // would read with the word added. For example, at 10 px per character, 5
                        // px spaces and width 60, "ab cd" (45) fits but "ab cd ef" (70) does not,
                        // so "ab cd" is flushed and "ef " starts the next line.
                        if (paint.measureText(lineBuffer.toString() + word) <= width) {
                            lineBuffer.append(word + " ");
                        } else {
                            // Reset line width counter.
                            curX = 0;
                            this.lines.add(lineBuffer.toString().trim());
                            lineBuffer = new StringBuffer();
                            // A single word wider than the width is not broken; it starts a line
                            // of its own.
                            lineBuffer.append(word + " ");
                        }
                    }
                    // The last line of each paragraph is added untrimmed, so it keeps its trailing
                    // space.
                    this.lines.add(lineBuffer.toString());
                }
            }

            // Bounds of the whole unwrapped text; their height serves as the line height in both
            // layout and drawing.
            paint.getTextBounds(text, 0, text.length(), glyphBounds);

            // Width is the unwrapped text width. Height adds one line height plus spacing for each
            // extra line, e.g. top -15, bottom 5, spacing 1 and three lines give 20 + 2 × 21 = 62.
            textBounds = new Rect(0, 0,
                    Math.abs(glyphBounds.left) + Math.abs(glyphBounds.right),
                    Math.abs(glyphBounds.top) + Math.abs(glyphBounds.bottom) + (this.lines.size() - 1) * (glyphBounds.height() + lineSpacing));
        }
    }

    public String getAlign() {
        return align;
    }

    @Override
    public void drawChildren(Canvas canvas) {


        // With an explicit height and centered text, the block moves down by half the spare
        // height, e.g. height 100 and text height 62 shift it by 19.
        if ((super.getHeight() > 0.0f) && "center".equals(align)) {
            canvas.translate(0, Math.max(0, super.getHeight() - textBounds.height()) / 2.0f);
        }

        for (String line : (Vector<String>) lines) {
            if (align == null || align.equals("left")) {
                // Each line is drawn with its baseline at the glyph height, and the canvas then
                // moves down one line. x is 0, the width or the middle, to match the paint
                // alignment set by setAlign().
                canvas.drawText(line, 0, glyphBounds.height(), paint);
            } else if (align.equals("right")) {
                canvas.drawText(line, getWidth(), glyphBounds.height(), paint);
            } else if (align.equals("center")) {
                Drawable drawable = getDrawable();

                if (drawable != null) {
                    // With a drawable, centered lines are shifted left by the left padding.
                    canvas.drawText(line, getWidth() / 2.0f - drawable.getPaddingLeft(), glyphBounds.height(), paint);
                } else {
                    canvas.drawText(line, getWidth() / 2.0f, glyphBounds.height(), paint);
                }

            }

            canvas.translate(0, glyphBounds.height() + lineSpacing);
        }
    }


    public void setTextSize(int size) {
        textSize = size;
        paint.setTextSize(size);
        // A new text size changes word widths, so the lines are wrapped again.
        layoutLines();
    }

    public void setColor(int iColor) {
        color = iColor;
        paint.setColor(iColor);
        layoutLines();
    }

    /**
     * Apply style font values to properties that are not set yet.
     */
    @Override
    protected void onInit() {
        super.onInit();
        Style style = getStyle();

        if (style != null) {
            Font font = style.getFont();

            if (color == -1) {
                // Only values that differ from the unset marker are applied, so a font value of -1
                // is also ignored.
                if (font.getColor() != color) {
                    setColor(font.getColor());
                }
            }

            if (textSize == -1) {
                if (font.getTextSize() != textSize) {
                    setTextSize(font.getTextSize());
                }
            }

            if (fontStyle == null) {
                if (font.getFontStyle() != null) {
                    setFontStyle(font.getFontStyle());
                }
            }

            if (fontFamily == null) {
                if (font.getFontFamily() != null) {
                    setFontFamily(font.getFontFamily());
                }
            }

            if (align == null) {
                if (font.getAlign() != null) {
                    setAlign(font.getAlign());
                }
            }
        }
        // The width is set after construction, so the text is wrapped again here.
        layoutLines();
    }

    /**
     * Setup text display.
     */
    public void setText(String iText) {
        this.text = iText;
        layoutLines();
    }

    public void setFontFamily(String family) {
        fontFamily = family;

        // An unavailable family is recorded, but the current typeface is kept.
        if (Font.isFontAvailable(family)) {
            paint.setTypeface(Font.loadTypeface(family));
        }

        layoutLines();
    }

    public void setFontStyle(String style) {
        fontStyle = style;

        // "oblique" and "italic" both give italic, and "initial" gives bold italic. Any other
        // value leaves the typeface unchanged, and a null style throws.
        if (style.equals("oblique")) {
            paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.ITALIC));
        } else if (style.equals("normal")) {
            paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.NORMAL));
        } else if (style.equals("italic")) {
            paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.ITALIC));
        } else if (style.equals("initial")) {
            paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.BOLD_ITALIC));
        }

        layoutLines();
    }

    public float measureText(String text) {
        return paint.measureText(text);
    }

    public void setAlign(String name) {
        align = name;

        // A null or "left" name is stored as "left". Names other than left, right and center are
        // stored but leave the paint alignment unchanged.
        if ((name == null) || name.equals("left")) {
            align = "left";
            paint.setTextAlign(Paint.Align.LEFT);
        } else if (name.equals("right")) {
            paint.setTextAlign(Paint.Align.RIGHT);
        } else if (name.equals("center")) {
            paint.setTextAlign(Paint.Align.CENTER);
        }

        layoutLines();
    }

    @Override
    public float getWidth() {
        float width = 0.0f;
        try {
            // An explicit width wins. Otherwise the width is the text width plus the left and
            // right paddings, and any exception yields 0.
            if (super.getWidth() > 0.0f) {
                width = super.getWidth();
            } else {
                Drawable drawable = getDrawable();

                if (drawable == null) {
                    width = textBounds.width();
                } else {
                    width = (textBounds.width() + drawable.getPaddingLeft()) + drawable.getPaddingRight();
                }
            }

        } catch (Exception ignored) {
            width = 0f;
        }

        return width;
    }
}
