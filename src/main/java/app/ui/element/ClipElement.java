package app.ui.element;

import app.scene.Root;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;

/** Content element allows to draw it's contents with clip effect. */

public class ClipElement extends Root {

	
	@Override
	public void drawChildren(Canvas canvas){
		
		
		// REPLACE discards any clip set by ancestors. Children are then limited only to this
		// element's rectangle; the canvas is already at its origin.
		canvas.clipRect(new Rect(
				0, 
				0, 
				(int)getWidth2(), 
				(int)getHeight2()), Region.Op.REPLACE);
		
		super.drawChildren(canvas);
		
	}
	
	
	
	

}
