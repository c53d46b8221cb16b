/*
 * Clip element named "ClipRect"; the node's attributes are not read.
 */
package ui.scene.node;

import app.data.Node;
import app.ui.element.ClipElement;

public class ClipRect extends ClipElement {

	public ClipRect(Node e) {
		setName("ClipRect");

	}
	

}
