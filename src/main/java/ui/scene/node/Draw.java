/*
 * Layer element named "Draw"; the node's attributes are not read.
 */
package ui.scene.node;

import app.data.Node;
import app.ui.element.LayerElement;

public class Draw extends LayerElement {

	public Draw(Node e) {
		setName("Draw");

	}
}
