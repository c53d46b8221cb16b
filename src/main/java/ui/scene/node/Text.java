/*
 * Text element built from a node: align, size, color and font are applied only when present, and
 * Color.parseColor throws on an unrecognized color. The text comes from "value", and the
 * no-argument constructor sets nothing.
 */
package ui.scene.node;

import android.graphics.Color;

import app.data.Node;
import app.ui.element.TextElement;

public class Text extends TextElement {
		
		public Text(){}
		
	    public Text(Node e) {

	    	setName("Text");
	    	
	    	if(e.hasAttribute("align")) {
	    		setAlign(e.getString("align"));
	    	}
	    	
	    	if(e.hasAttribute("size")) {
	    		setTextSize(e.getInt("size"));
	    	}
	    	
	    	if(e.hasAttribute("color")) {
	    		setColor(Color.parseColor(e.getString("color")));
	    	}

	    	if(e.hasAttribute("font")) {
	    		setFontFamily(e.getString("font"));
	    	}

	    	setText(e.getString("value"));
	    }
}
