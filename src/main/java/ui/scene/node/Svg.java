/*
 * SVG element whose source is the node's text with each "SVG" replaced by "svg".
 */
package ui.scene.node;

import app.data.Node;
import app.ui.element.SvgElement;

public class Svg extends SvgElement {

	public Svg(Node e) {
		
		setSource(e.getText().replaceAll("SVG", "svg"));
	}
	
}
