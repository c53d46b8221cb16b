/*
 * Base layout named "Layout"; orientation is set only when the node has that attribute.
 */
package ui.scene.node;

import app.data.Node;
import app.ui.element.layout.BaseLayout;

public class Layout extends BaseLayout {

	public Layout(Node e) {
		setName("Layout");

		if(e.hasAttribute("orientation")) {
			setOrientation(e.getString("orientation"));
		}
	}
}
