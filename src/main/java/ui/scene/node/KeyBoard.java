/*
 * On-screen keyboard built from a node file. Root attributes are applied first, then each child of
 * "maps" gives one row of keys cloned from the "key" template, with this keyboard as their touch
 * listener. Rows are centered horizontally and stacked by key height plus the "space" property.
 */
package ui.scene.node;

import app.asset.BitmapLoader;
import app.data.Node;
import app.data.NodeParser;
import app.game.style.Drawable;
import app.scene.Container;
import app.scene.ElementBinder;
import app.scene.ElementFactory;
import app.ui.element.EventElement;
import app.ui.element.TextElement;

import java.util.Stack;
import java.util.Vector;

public class KeyBoard extends EventElement {

	public KeyBoard(String path) {

		setName("KeyBoard");

		buildKeys(NodeParser.parse(BitmapLoader.openStream(path),"utf-8"));
	}

	private void buildKeys(Node root) {

		ElementBinder.applyAttributes(this, root);

		Node key    = getNode("key");
		Node maps   = getNode("maps");
		int  space  = (Integer) getProperty("space");
		
		Vector hor = new Vector();

		for(int i = 0, len = maps.getChildCount(); i < len; i++) {

			hor.add(maps.getChild(i).getString("value"));
		}

		for(int x = 0; x < hor.size(); ++x) {
			int dx = 0;

			String  keys[] = ((String) hor.elementAt(x)).
					split(",");

			Vector  keyVec = new Stack();

			for(int y = 0; y < keys.length; ++y) {

				TextElement keyElem = (TextElement)
						ElementFactory.createElement(key);

				keyElem.setTouchListener(this);

				String text = keys[y];
				// An entry "x:8" shows "x" with code 8; without a colon the code is the first
				// character.
				int    code = text.charAt(0);

				if(text.indexOf(":") != -1) {
					text = text.split(":")[0];
					code = Integer.parseInt(keys[y].split(":")[1].trim());
				}

				keyElem.setText(text);
				keyElem.setProperty("value", text);
				keyElem.setProperty("code", new Integer(code));

				// Widened by both drawable paddings and twice the spacing: 20 wide with paddings 5
				// and 5 and space 4 gives 38.
				keyElem.setWidth(Math.max(keyElem.getWidth(), keyElem.getWidth()
						+keyElem.getDrawable().getPaddingLeft()+keyElem.getDrawable().getPaddingRight()
						+space*2));

				dx+=keyElem.getWidth()+space;

				keyVec.add(keyElem);
			}

			// dx still includes a trailing space; a 480-wide keyboard with a 400 row total starts
			// the row at 40.
			dx = (getWidthInt()-dx)/2;

			for(int y = 0; y < keys.length; ++y) {

				Container elem = (Container) keyVec.elementAt(y);

				elem.setX(dx);
				dx+=elem.getWidthInt()+space;

				elem.setY(x*(elem.getHeight()+space));
				// Rewritten for each key, so the style drawable's height added after each row is
				// replaced, and the final height is rows times (key height + space) plus that
				// height once: 3 rows of 40 with space 4 give 132 plus the drawable.
				setHeight((x+1)*(elem.getHeight()+space));

				addChild(elem);
			}

			if(getStyle() != null) {

				Drawable drawable = getStyle().getDrawable();
				setHeight(getHeight()+drawable.getHeight());
			}
		}
	}
}
