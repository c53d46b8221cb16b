/*
 * Builds and manages a tree of scene elements. Each container keeps its children in a ChildList
 * that maintains their parent links, and walks them for updates, pausing, collection and disposal.
 * Children come from parsed nodes, either through ElementFactory or from an included file whose
 * draws section is added here. Lookups run by id among direct children or by a slash path, and
 * absolute coordinates are summed up the parent chain.
 */
package app.scene;

import java.util.Hashtable;
import java.util.Vector;

import app.asset.BitmapLoader;
import app.data.Node;
import app.data.NodeParser;
import app.game.style.Drawable;

public abstract class Container extends Element {

	protected ChildList children;
	private Hashtable tags;

	/**
	 * 父亲
	 */
	protected Container parent;

	public Container() {
		children = new ChildList(this);
		tags = new Hashtable();
		parent = null;
	}

	/**
	 * 根据索引值获得子元素
	 * 
	 * @param index
	 * @return
	 */
	public Container getChild(int index) {
		Container element = null;
		try {
			element = children.fetch(index);
		} catch (Exception e) {
		}
		return element;
	}

	private void updateChild(Container e, long time) {
		// Only an enabled, unpaused child runs; its update listener fires before the child's own
		// update, which recurses into its children.
		boolean b = e.isEnabled() & !e.isPaused();
		if (b) {
			if (e.getUpdateListener() != null)
				e.getUpdateListener().update(e, time);
			e.update(time);
		}
	}

	public void update(long time) {
		Container child;
		// Visits children last to first; any exception from fetching or updating one child is
		// swallowed so the rest still get updated.
		for (int i = children.size(); i >= 0; i--)
			try {
				child = children.fetch(i);
				updateChild(child,time);
			} catch (Exception e) {

			}
	}

	/**
	 * 恢复所有子元素
	 */
	protected void resumeAll() {
		int sz = children.size();
		Container child;
		for (int i = 0; i < sz; i++) {
			child = children.fetch(i);
			child.resumeAll();
		}

	}

	/**
	 * 停止所有子元素
	 */
	protected void pauseAll() {

		int sz = children.size();

		Container child;

		for (int i = 0; i < sz; i++) {

			child = children.fetch(i);

			child.pauseAll();
		}

	}

	/**
	 * 设置父容器
	 * 
	 * @param parent
	 */
	public void setParent(Container parent) {
		this.parent = parent;
	}

	public synchronized void swap(Container a, Container b) {
		children.swap(a, b);
	}

	public synchronized void addNode(Node node) {

		// An include node loads another file whose draws entries are added to this container, not
		// nested under a new element; a null from the factory is dropped by addChild.
		if (node.isNamed("include"))
			loadFile(node.getString("src"));
		else
			addChild(ElementFactory.createElement(node));
	}

	public synchronized void loadFile(String path) {
		byte[] data = BitmapLoader.readBytes(path);
		// The file is parsed as UTF-8 and must have a draws child; each of its nodes goes through
		// addNode, so includes can chain.
		Node dome = NodeParser.parse(data, "utf-8");
		Node nodes = dome.getChild("draws");
		int count = nodes.getChildCount();
		for (int i = 0; i < count; i++) {
			Node node = nodes.getChild(i);
			addNode(node);
		}
	}

	public void notify(String action, Container sender, Object args) {
		if (sender.getMessageListener() != null)
			sender.getMessageListener().onAction(action, sender, this, args);
	}

	/**
	 * 收集所有子元素
	 * 
	 * @param data
	 *            保存数据容器
	 */
	public void collectChildren(Vector data) {

		// Pre-order: each child is appended before its own descendants, so a parent always
		// precedes the elements below it.
		for (int i = 0; i < children.size(); i++) {
			data.addElement(children.fetch(i));
			children.fetch(i).collectChildren(data);
		}
	}

	@Override
	public void setPaused(boolean paused) {
		super.setPaused(paused);

		if (paused) {
			pauseAll();
		} else {
			resumeAll();
		}
	}

	public Container getParent() {
		return parent;
	}

	public Container findById(String ID) {
		int len = children.size();
		for (int i = 0; i < len; i++) {
			// Only direct children are searched and the first match wins; a miss throws instead of
			// returning null.
			if (children.getItem(i).hasElementId(ID)) {
				return children.getItem(i);
			}
		}
		throw new app.scene.ElementException("Not found Element By Id: " + ID);
	}

	/**
	 * 添加元素
	 * 
	 * @param child
	 */
	public synchronized void addChild(Container child) { // 添加元素
		if (child != null)
			children.add(child);
	}

	public void dispose(boolean b) {
		Container child;
		// 倒序遍历，因为子元素释放时会从本列表中移除自己
		for (int i = children.size() - 1; i >= 0; i--) {

			try {
				child = children.fetch(i);
				child.dispose(b);
			} catch (Exception e) {

			}
		}
		if (getParent() != null) {
			Container p = getParent();
			p.removeChild(this);
		}
	}

	public Container findByPath(String path) {

		Container e = this;
		if (path.equals("/")) {
			return e;
		}

		if (path.indexOf("/") == 0) {

			try {

				String rest = path.substring(1);
				if (rest.indexOf("@") == 1) {
					e = findById(rest.substring(5, rest.indexOf("]"))).findByPath(
							rest.substring(rest.indexOf("]") + 1));
				} else if (rest.indexOf("[") > 1) {
					String name = rest.substring(0, rest.indexOf("["));
					int index = Integer.parseInt(rest.substring(
							rest.indexOf("[") + 1, rest.indexOf("]",
									rest.indexOf("["))));
					ChildList list = getChildrenNamed(name);
					e = list.getItem(index).findByPath(
							rest.substring(rest.indexOf("]") + 1));
				} else {
					int index = Integer.parseInt(rest.substring(
							rest.indexOf("[") + 1, rest.indexOf("]")));
					e = getChild(index).findByPath(
							rest.substring(rest.indexOf("]") + 1));
				}

			} catch (Exception ex) {
				throw new app.scene.ElementException("No element by path: " + path
						+ " ex: " + ex.getMessage());
			}
		} else if (path.startsWith("..")) {
			// For "../.." the first hop to the parent leaves "..", so each further pair of dots
			// climbs one more level.
			if (path.substring(2).startsWith("/.."))
				e = getParent().findByPath(path.substring(3));
			else
				e = getParent().findByPath(path.substring(2));

		}

		return e;
	}

	protected void onInit() {
	}

	public synchronized boolean removeChild(Container child) {
		return children.remove(child);
	}

	/**
	 * 获得相同名字的子元素
	 * 
	 * @param name
	 * @return
	 */
	public ChildList getChildrenNamed(String name) {

		ChildList e = null;
		try {
			// The result has a null owner, so adding the matches does not reparent them; any
			// exception, such as a child whose name is null, yields null.
			e = new ChildList(null);

			for (int i = 0; i < children.size(); i++) {
				if (children.fetch(i).getName().equals(name)) {
					e.add(children.fetch(i));
				}
			}

		} catch (Exception ex) {
			e = null;
		}
		return e;
	}

	public Drawable getDrawable() {
		// A focused element prefers its focus style's drawable and falls back to the normal
		// style's; an unfocused one uses only the normal style; null when neither supplies one.
		if (isFocused()) {
			if (getFocusStyle() != null) {
				if (getFocusStyle().getDrawable() != null) {
					return getFocusStyle().getDrawable();
				} else if (getStyle() != null
						&& getStyle().getDrawable() != null)
					return getStyle().getDrawable();
			} else if (getStyle() != null && getStyle().getDrawable() != null)
				return getStyle().getDrawable();

		} else if (getStyle() != null && getStyle().getDrawable() != null) {
			return getStyle().getDrawable();
		}
		return null;
	}

	public ChildList getChildren() {
		return children;
	}

	@Override
	public float getAbsoluteX() {
		// Each container adds its own x to its parent's absolute x; the topmost ancestor uses
		// Element's plain x.
		return (parent != null) ? this.getX() + parent.getAbsoluteX() : super
				.getAbsoluteX();
	}

	@Override
	public float getAbsoluteY() {
		return (parent != null) ? this.getY() + parent.getAbsoluteY() : super
				.getAbsoluteY();
	}

}
