/*
 * Bitmap element from a node: the bitmap comes from "lib", and when present a "dst" of four
 * floats, read as left, top, right, bottom, sets the destination rect.
 */
package ui.scene.node;

import android.graphics.RectF;

import app.data.Node;
import app.ui.element.BitmapElement;

public class Bitmap2 extends BitmapElement {

	public Bitmap2(Node e) {

		setName("Bitmap");

		setBitmap(e.getBitmap("lib"));

		if(e.getString("dst") != null) {
			float[] param = e.getFloatArray("dst");
			setDestRect(new RectF(param[0], param[1], param[2], param[3]));
		}
	}
}
