/*
 * Column layout whose column count is the node's "columns" value.
 */
package ui.scene.node;

import app.data.Node;
import app.ui.element.layout.ColumnLayout;

public class Columns extends ColumnLayout {

	public Columns(Node e) {
		setColumnCount(e.getInt("columns"));
	}
}
