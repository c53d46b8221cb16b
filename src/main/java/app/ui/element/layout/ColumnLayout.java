/*
 * Places its children on a grid in onInit. A first pass takes the largest width and largest height
 * as the cell size, and a second places child i at column i % columnCount and row i / columnCount.
 */
package app.ui.element.layout;

import app.scene.Container;
import app.scene.Root;

/**
 * Places its children when built in rows of columnCount cells, each cell the size of the largest
 * child.
 */
public class ColumnLayout extends Root {

	private int columnCount = 1;

	public void setColumnCount(int count) {
		columnCount = count;
	}

	@Override
	protected void onInit() {
		float cellWidth = 0, cellHeight = 0;
		for (int i = 0; i < children.size(); i++) {
			cellWidth = Math.max(cellWidth, children.fetch(i).getWidth());
			cellHeight = Math.max(cellHeight, children.fetch(i).getHeight());
		}
		for (int i = 0; i < children.size(); i++) {
			Container child = children.fetch(i);
			// For example, with columnCount 3 and 40 by 20 cells, child 4 lands at x 40, y 20.
			// columnCount must be at least 1, or the remainder and the division by zero throw
			// ArithmeticException.
			child.setX(i % columnCount * cellWidth);
			child.setY(i / columnCount * cellHeight);
		}
	}
}
