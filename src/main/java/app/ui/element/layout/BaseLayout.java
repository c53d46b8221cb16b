/*
 * Stacks its children along one axis in onInit, each at the running sum of the sizes before it.
 * Only that axis's coordinate is set; the other keeps whatever value it had.
 */
package app.ui.element.layout;

import app.scene.Container;
import app.scene.Root;

/**
 * Places its children one after another when built: across, or down when its orientation is
 * "vertical".
 */
public class BaseLayout extends Root {

	private String orientation = "horizontal";

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	@Override
	protected void onInit() {
		float offset = 0;
		for (int i = 0; i < children.size(); i++) {
			Container child = children.fetch(i);
			// Any orientation other than exactly "vertical" lays out across. For example, widths
			// 10, 20 and 5 give x values 0, 10 and 30.
			if (orientation.equals("vertical")) {
				child.setY(offset);
				offset += child.getHeight();
			} else {
				child.setX(offset);
				offset += child.getWidth();
			}
		}
	}
}
