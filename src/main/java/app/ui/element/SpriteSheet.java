/*
 * Draws one cell of a sprite sheet bitmap, chosen by the current frame. frames lists cell numbers,
 * frameIndex picks one of them with wrap-around, and dividing by columns gives the cell's column
 * and row. A cell's size is the element's integer width and height divided by divisor, and the
 * cell is stretched to the element's full size, mirrored or scaled through the canvas matrix when
 * a scale is set. Frames and a non-zero column count must be set before drawing.
 */
package app.ui.element;

import app.scene.Root;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

/** Root element for sprite sheet animation. */
public class SpriteSheet extends Root{

    private Bitmap bitmap;
    /**
     * Cell numbers in playback order, counted row by row across the sheet.
     */
    private int[] frames;

    /**
     * Divides both the element's width and height to give the size of one cell.
     */
    private int divisor = 1;

    private int frameIndex = 0;
    private int rows = 0;

    /** Columns number. */
    private int columns = 0;
    private float scaleX = 1;
    private float scaleY = 1;

	public int getColumns() {
        return columns;
    }

    public int getRows() {
        return rows;
    }

    public int getFrameCount() {
        return frames.length;
    }


    public void nextFrame() {
        ++frameIndex;
    }

    public int getCurrentFrame() {
       // Wraps the index: frames {3,4,5} at index 4 give frames[1], which is 4. An empty list
       // throws ArithmeticException.
       return frames[frameIndex % frames.length];
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int[] getFrames() {
        return frames;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public int getDivisor() { return divisor; }

    public void setBitmap( Bitmap bitmap ){
        this.bitmap = bitmap;
    }



    @Override
    public void drawChildren(Canvas canvas) {
        // Example: 4 columns and frame 6 give column 2, row 1.
        int x = getCurrentFrame() % columns, y = getCurrentFrame() / columns;

        if(scaleY == 1 & scaleX == 1){
            // With width 128, height 64 and divisor 4 a cell is 32×16, so frame 6 reads
            // (64,16,96,32) and is drawn into (0,0,128,64).
            canvas.drawBitmap(bitmap,
                new Rect(
                        getWidthInt() / divisor * x,
                        getHeightInt() / divisor * y,
                        (x + 1) * (getWidthInt() / divisor),
                        (y + 1) * (getHeightInt() / divisor)),
                        new Rect(0, 0, getWidthInt(), getHeightInt()), null);
        } else {

            // A negative scale mirrors about the origin, so the canvas is first shifted by the
            // scaled size. For example, scale -1 with width 50 shifts by 50, and the flipped image
            // covers 0 to 50.
            if (scaleX < 0 ) {
                canvas.translate(-scaleX * getWidth(), 0);
            }

            if (scaleY < 0 ) {
                canvas.translate(0, -scaleY * getHeight());
            }

            Matrix oldMatrix = canvas.getMatrix(), newMatrix = new Matrix(oldMatrix);

            newMatrix.preScale(scaleX, scaleY, 0, 0);
            canvas.setMatrix(newMatrix);

             // Here the multiplication comes before the division, so edges can round differently
             // from the unscaled branch: with width 100, divisor 3 and x=2 the right edge is 100
             // here but 99 above.
             canvas.drawBitmap(bitmap,
                new Rect(
                        getWidthInt() * x / divisor,
                        getHeightInt() * y / divisor,
                        (x + 1) * getWidthInt() / divisor,
                        (y + 1) * getHeightInt() / divisor),
                        new Rect(0, 0, getWidthInt(), getHeightInt()), null);


            // Restores the matrix saved after the mirroring translation, so the scale does not
            // carry over to later drawing.
            canvas.setMatrix(oldMatrix);
        }
    }

    public void setFrames(int[] frames) {
        this.frames = frames;
    }



    protected void setRows(int rows) {
        this.rows = rows;
    }

    protected void setColumns(int columns) {
        this.columns = columns;
    }

    public void setFrameIndex( int index ){
        frameIndex = index;
    }

    public void setScaleX(float factor) {
        scaleX = factor;
    }

    public void setDivisor( int divisor ){
        this.divisor = divisor;
    }


    public void setScaleY(float factor) {
        scaleY = factor;
    }


}
