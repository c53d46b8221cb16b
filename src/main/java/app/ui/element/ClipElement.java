package app.ui.element;

import app.scene.Root;

import android.graphics.Canvas;
import android.graphics.Rect;

/** Content element allows to draw it's contents with clip effect. */

public class ClipElement extends Root {

	
	@Override
	public void drawChildren(Canvas canvas){
		
		
		// The clip intersects any clip set by ancestors, so children stay inside this element's
		// rectangle; the canvas is already at its origin.
		canvas.clipRect(new Rect(
				0, 
				0, 
				(int)getWidth(), 
				(int)getHeight()));
		
		super.drawChildren(canvas);
		
	}
	
	
	
	

}
