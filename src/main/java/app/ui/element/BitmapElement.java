/*
 * Draws one bitmap and reports the bitmap's own pixel size as the element's width and height, so a
 * bitmap must be set before sizing or drawing.
 */
package app.ui.element;

import app.scene.Root;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

/** Element with background image. */
public class BitmapElement extends Root {
    private Bitmap bitmap;

    /**
     * A null source rectangle makes Canvas.drawBitmap draw the whole bitmap.
     */
    private Rect srcRect;

    private RectF destRect;


    public BitmapElement() {
        super();
    }

    public BitmapElement(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public float getHeight() {
        return bitmap.getHeight();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void drawChildren(Canvas canvas) {


        // Without a destination rectangle the bitmap is drawn at the origin at its own size, e.g.
        // a 64×32 bitmap fills (0,0,64,32).
        canvas.drawBitmap(bitmap, srcRect, destRect != null ? destRect : new RectF(0f, 0f, getWidth(), getHeight()), null);
    }


    public void setDestRect(RectF rect) {
        this.destRect = rect;
    }


    @Override
    public float getWidth() {
        return bitmap.getWidth();
    }
}
