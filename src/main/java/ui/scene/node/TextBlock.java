/*
 * Editable TextField set from a node's align, value and max, where max becomes the insertion limit
 * and a null value an empty text.
 */
package ui.scene.node;

import app.data.Node;
import app.ui.element.TextField;

public class TextBlock extends TextField {

	
	public TextBlock(Node e) {
		
		 setAlign(e.getString("align"));
		 setText(e.getString("value"));
		 setMaxLength(e.getInt("max"));
	}
}
