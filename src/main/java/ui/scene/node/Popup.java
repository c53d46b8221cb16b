/*
 * Popup element named "Popup"; the node's attributes are not read.
 */
package ui.scene.node;

import app.data.Node;
import app.ui.element.PopupElement;

public class Popup extends PopupElement {

	public Popup(Node e) {
		
		setName("Popup");
	}
}
