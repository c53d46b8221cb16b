/*
 * Renders a document into an off-screen bitmap at the document's own size, stretches that bitmap
 * over the view, and scales touch coordinates back the other way. A background thread calls the
 * document's update about every 20 ms and then requests a redraw. onDraw and onTouchEvent run on
 * the UI thread, and all three take the GameView class lock. The buffer, thread and document are
 * static, so every view instance shares them.
 */
package app.game;

import app.input.PointerEvent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class GameView extends View implements Runnable {

   private static Bitmap buffer;
   
   private static volatile Thread thread = null;	
   
   private static Document document = new DefaultDocument();
   
   private float scaleX = 1;
   private float scaleY = 1;
   private RectF bounds;
   private volatile boolean paused = false;
   
   private final void drawFrame() {
       Canvas canvas = new Canvas(buffer);
       canvas.drawColor(document.getBackground());
       document.draw(canvas);
   }
    
   
      
   public GameView(Context context) {
       super(context);       
   }
    
   public void startThread() {	   
       if (thread == null) {
          thread = new Thread(this, "GameCanvas");
          thread.start();
       }
   }
      
   /**
    * Scale maps view pixels to document units: a 1080-wide view over a 540-wide document gives
    * scaleX 2, so a touch at x 300 reaches the document as 150.
    */
   public void resize(float width, float height) {    	   
       buffer = Bitmap.createBitmap(document.getWidthInt(), 
       		document.getHeightInt(), 
       		Bitmap.Config.ARGB_8888);
       bounds  = new RectF(0, 0, width, height);       
       scaleY = height / buffer.getHeight();
       scaleX = width / buffer.getWidth();       
   }
   
   public void stopThread() {
       thread = null;
   }
   
   public Document getDocumentView() {
       return document;
   }
      
   @Override
   protected void onDraw(Canvas canvas) {    	   
	    // Rendering happens here on the UI thread, while update runs on the loop thread; both hold
	    // the class lock, so a frame never sees half an update.
	    synchronized (GameView.class) {
	    drawFrame();
       canvas.drawColor(Color.BLACK);
       canvas.drawBitmap(buffer, null, bounds, null);
	    }
   }
   
   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	  resize(w, h);
   }
   
   @Override
   public boolean onTouchEvent(MotionEvent event) {
  	   synchronized (GameView.class) {
  	   document.handlePointer(
   		new PointerEvent(
   			event.getX() / scaleX,
   			event.getY() / scaleY,
   			event.getAction()
   		)
   	   );
  	   }
   	   return true;
   }
   
   @Override
   public void run() {
	   Thread currentThread = Thread.currentThread();      
       long now, next;      
       // The loop ends once stopThread clears the field or a different thread is installed, which
       // is checked at the top of each pass.
       while (thread == currentThread) {                             
           now = System.currentTimeMillis();
           if (!paused) {
                synchronized (GameView.class) {
                document.update(System.currentTimeMillis());
                }
                postInvalidate();
           }
           next = System.currentTimeMillis();
           // keep a frame period of about 20 ms
           if (next - now < 20) {
        	   try {
        		   // Sleeps for the rest of the period: a pass taking 5 ms is followed by a 15 ms
        		   // sleep, and passes of 20 ms or more do not sleep.
        		   Thread.sleep(20 - (next - now));
        	   } catch (Exception e) {
        		   
        	   }
           }          
       }      
   }

   public void setDocumentAlert(Document document) {
   }

   /**
    * Null is ignored; the buffer is rebuilt because its size comes from the document.
    */
   public void setDocumentView(Document arg) {
      if (arg != null) {
          document = arg;
          resize(getWidth(), getHeight());
      }
   }
   
   public void setPause(boolean paused) {
       this.paused = paused;
   }
    
}
