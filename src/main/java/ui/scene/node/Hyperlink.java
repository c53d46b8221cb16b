/*
 * Link element whose URL is the node's "href" value.
 */
package ui.scene.node;

import app.data.Node;
import app.ui.element.LinkElement;

public class Hyperlink extends LinkElement {

	public Hyperlink(Node e) {
		setName("Hyperlink");

		setUrl(e.getString("href"));
	}
}
