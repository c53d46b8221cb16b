/*
 * Copies a parsed node's settings onto a freshly built container: name, id, typed vars, geometry,
 * normal and focus styles, and the visible, enable and pause flags. Style lookups go through the
 * shared Document.styleCache.
 */
package app.scene;

import app.game.Document;
import app.game.style.Style;
import app.game.style.StyleName;
import app.audio.AudioClip;
import app.audio.AudioLoop;
import app.data.Node;

public class ElementBinder {

	public static final void applyAttributes(Container element, Node node) {

		// The element's name is the node's tag name, which is the key for tag-level styles and for
		// getChildrenNamed.
		element.setName(node.getName());
		// 设置ID
		if (node.hasAttribute("id")) {
			element.setElementId(node.getString("id"));
		}
		// 这是元素的属性小节点
		Node vars = node.getChild("vars");
		if (vars != null) {
			int sz = vars.getChildCount();
			for (int i = 0; i < sz; i++) {
				Node var = vars.getChild(i);
				applyVariable(element, var);
			}
		}
		// 设置基本的属性，x,y,width,height
		if (node.hasAttribute("x")) {
			element.setX(         node.getFloat("x"));
		}
		if (node.hasAttribute("y")) {
			element.setY(         node.getFloat("y"));
		}
		if (node.hasAttribute("width")) {
			element.setWidth(     node.getFloat("width"));
		}
		if (node.hasAttribute("height")) {
			element.setHeight(    node.getFloat("height"));
		}
		// 应用style
		if (node.hasAttribute("style")) { // 获取元素属性
			// Style precedence: an explicit style attribute wins, then a cache entry "_" plus id,
			// then the class name, then the tag name. For id ok and class btn on a Text tag the
			// keys tried are _ok, btn, Text.
			element.setStyle(new StyleName(node.getString("style")));
		} else if (element.getElementId() != null
				&& Document.styleCache.containsKey("_" + element.getElementId())) {
			element.setStyle((Style) Document.styleCache.get("_" + element.getElementId()));
		} else if (node.hasAttribute("class")
				&& Document.styleCache.containsKey(node.getString("class"))) {
			element.setStyle((Style) Document.styleCache.get(node.getString("class")));
		} else if (Document.styleCache.containsKey(element.getName())) {
			element.setStyle((Style) Document.styleCache.get(element.getName()));
		}
		
		if (node.hasAttribute("focus")) {
			// Focus styles follow the same order with ":focus" appended, e.g. _ok:focus,
			// btn:focus, Text:focus; if none matches, the focus style is left as it was.
			element.setFocusStyle(new StyleName(node.getString("focus")));
		} else if (element.getElementId() != null
				&& Document.styleCache.containsKey("_" + element.getElementId()
						+ ":focus")) {
			element.setFocusStyle((Style) Document.styleCache.get("_"
					+ element.getElementId() + ":focus"));
		} else if (node.hasAttribute("class")
				&& Document.styleCache.containsKey(node.getString("class")
						+ ":focus")) {
			element.setFocusStyle((Style) Document.styleCache.get(node
					.getString("class") + ":focus"));
		} else if (Document.styleCache.containsKey(element.getName() + ":focus")) {
			element.setFocusStyle((Style) Document.styleCache.get(element.getName() + ":focus"));
		}
		
		

		// 设置可视化属性
		if (node.hasAttribute("visible") == true) {
			// All three flags are always written, so a missing attribute restores the default:
			// visible and enabled true, pause false.
			element.setVisible(node.getBoolean("visible"));
		} else {
			element.setVisible(true);
		}
		// 设置是否可用
		if (node.hasAttribute("enable") == true) {
			element.setEnabled(node.getBoolean("enable"));
		} else {
			element.setEnabled(true);
		}
		// 设置是否停止工作
		if (node.hasAttribute("pause") == true) {
			// On a Container, setPaused also walks the children through pauseAll or resumeAll.
			element.setPaused(node.getBoolean("pause"));
		} else {
			element.setPaused(false);
		}

	}

	public static final void applyVariable(Container element, Node var) {

		try {
			// The var's tag picks the value type, and unlisted tags set nothing. A dome var stores
			// its first child node, domes stores the var node itself, and audios builds an
			// AudioLoop from the size attribute.
			if (var.isNamed("str")) {
				element.setProperty(var.getString("name"), var
						.getString("value"));
			}
			else if (var.isNamed("int")) {
				element.setProperty(var.getString("name"), Integer.valueOf(var
						.getInt("value")));

			}    else if (var.isNamed("ints")) {
				element.setProperty(var.getString("name"), var.getIntArray("value"));

			} else if (var.isNamed("float")) {
				element.setProperty(var.getString("name"), Float.valueOf(var
						.getFloat("value")));
			}
			  else if (var.isNamed("floats")) {
					element.setProperty(var.getString("name"), var.getFloatArray("value"));
			} else if (var.isNamed("bitmap")) {
				element.setProperty(var.getString("name"), var
						.getBitmap("value"));
			} else if (var.isNamed("stream")) {
				element.setProperty(var.getString("name"), var
						.getStream("value"));
			} else if (var.isNamed("boolean")) {
				element.setProperty(var.getString("name"), Boolean.valueOf(var
						.getBoolean("value")));
			} else if (var.isNamed("domes")) { // 设置属性值，这可能也是一组元素
				element.setProperty(var.getString("name"), var);
			} else if (var.isNamed("dome")) {
				element.setProperty(var.getString("name"), var.getChild(0));
			} else if (var.isNamed("audio")) {
				element.setProperty(var.getString("name"), new AudioClip(var
						.getString("value")));
			} else if (var.isNamed("audios")) {
				element.setProperty(var.getString("name"), new AudioLoop(var
						.getInt("size"), var.getString("value")));
			}
		} catch (Exception e) {
			// A failing var is reported and skipped; the loop in applyAttributes goes on with the
			// next one.
			e.printStackTrace();
		}
	}

}
