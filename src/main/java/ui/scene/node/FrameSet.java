/*
 * Frame player built from a library directory whose conf.path lists comma-separated integers:
 * width, height and frame count, then one pair per frame that is passed, with the path lib/i.lib,
 * to each Frame. For "100,50,2,0,0,10,5" the result is 100 by 50 with frames (0,0) and (10,5).
 */
package ui.scene.node;

import app.asset.BitmapLoader;
import app.data.Node;
import app.input.Frame;
import app.ui.element.VideoFrame;

import java.util.Vector;

public class FrameSet extends VideoFrame {

	public FrameSet(Node n) {

		String  libPath = n.getString("lib");
		byte[]  buf     = BitmapLoader.readBytes(libPath + "/conf.path");
		int[]   conf    = parseIntList(new String(buf));
		
		setWidth(conf[0]);
		setHeight(conf[1]);
		setFrameCount(conf[2]);

		for(int i = 0; i < getFrameCount(); i++) {

			addFrame( new Frame(conf[i*2+3], conf[i*2+4], libPath +"/"+i+".lib"));
		}
	}

	/**
	 * Splits on commas, trims each part and parses it; any failure, including an empty part from a
	 * trailing comma, becomes a NumberFormatException quoting the input.
	 */
	private int[] parseIntList(String str) {

		try {
			Vector vec = new Vector(); int idx = 0;

			for (;;) {
				int tmp = str.indexOf(",", idx);
				if (tmp == -1) {
					vec.addElement(str.substring(idx).trim());
					break;
				}
				vec.addElement(str.substring(idx, tmp).trim());

				idx = tmp + 1;
			}

			int[] result = new int[vec.size()];

			for (int i = 0; i < vec.size(); i++) {
				result[i] = Integer.parseInt((String) vec.elementAt(i));
			}

			return result;

		} catch (Exception e) {
			throw new NumberFormatException("not format List<Int> for: " + str);
		}
	}
}
