/*
 * Turns a parsed node into a container tree: the tag picks the concrete class, ElementBinder
 * applies attributes, then each entry in draws is added through addNode, which recurses back here
 * or loads an include.
 */
package app.scene;

import ui.scene.node.Actor;
import ui.scene.node.Animation;
import ui.scene.node.Bitmap2;
import ui.scene.node.ClipRect;
import ui.scene.node.Columns;
import ui.scene.node.FrameFlush;
import ui.scene.node.FrameSet;
import ui.scene.node.Hyperlink;
import ui.scene.node.Layer;
import ui.scene.node.Layout;
import ui.scene.node.Popup;
import ui.scene.node.Sprite;
import ui.scene.node.Svg;
import ui.scene.node.Text;
import ui.scene.node.TextBlock;
import app.data.Node;

public class ElementFactory {

	public static final Container createElement(Node node) {

		Container element = createByType(node);
		// An unlisted tag gives no element, and its container skips it.
		if (element == null)
			return null;
		// Attributes come before children and onInit comes last, so onInit sees both.
		ElementBinder.applyAttributes(element, node);
		// 获取儿子containerNode取容器的小节点
		Node containerNode = node.getChild("draws");
		// 添加子元素
		if (containerNode != null) {
			int count = containerNode.getChildCount();
			for (int i = 0; i < count; i++) {
				element.addNode(containerNode.getChild(i));
			}
		}
		// A child's onInit runs before its parent's addChild links it, so getParent is still null
		// inside that call.
		element.onInit();
		return element;
	}

	private static final Container createByType(Node node) {

		Container element = null;

		// Tags are matched one after another with isNamed, and some map to classes of other names:
		// ImageIcon to Bitmap2, TextField to TextBlock, VideoFrame to FrameSet, GridLayout to
		// Columns.
		if (node.isNamed("ImageIcon")) {
			element = new Bitmap2(node);
		} else if (node.isNamed("Layer")) {
			element = new Layer(node);
		} else if (node.isNamed("Text")) {
			element = new Text(node);
		} else if (node.isNamed("Sprite")) {
			element = new Sprite(node);
		} else if (node.isNamed("Actor")) {
			element = new Actor(node);
		} else if (node.isNamed("TextField")) {
			element = new TextBlock(node);
		} else if (node.isNamed("Animation")) {
			element = new Animation(node);
		}else if (node.isNamed("FrameFlush")) {
			element = new FrameFlush(node);
		}else if (node.isNamed("ClipRect")) {
			element = new ClipRect(node);
		}
		else if (node.isNamed("Hyperlink")) {
			element = new Hyperlink(node);
		}
		else if (node.isNamed("VideoFrame")) {
			element = new FrameSet(node);
		}	else if (node.isNamed("Popup")) {
			element = new Popup(node);
		} else if (node.isNamed("Draw")) {
			element = new ui.scene.node.Draw(node);
		} else if (node.isNamed("SVG")) {
			element = new Svg(node);
		} 
		else if (node.isNamed("Layout")) {
			element = new Layout(node);
		}
		else if (node.isNamed("GridLayout")) {
			element = new Columns(node);
		}
		return element;

	}

}
