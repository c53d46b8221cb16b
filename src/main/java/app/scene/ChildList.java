/*
 * Keeps an ordered Vector of child containers for one owning container. add sets each new child's
 * parent to the owner and remove clears it, but only when an owner exists; a list built with a
 * null owner groups elements without relinking them.
 */
package app.scene;

public class ChildList {

	private java.util.Vector items;

	// 容器元素

	private Container owner;

	/**
	 * @param owner
	 *            容器元素
	 */
	public ChildList(Container owner) {
		items = new java.util.Vector();
		this.owner = owner;
	}

	public synchronized Container getItem(int index) {

		return (Container) items.elementAt(index);
	}

	public void clear() {
		items.clear();

	}



	/**
	 * 交换两个元素
	 * 
	 * @param a
	 * @param b
	 */
	public synchronized void swap(Container a, Container b) {

		int ai = items.indexOf(a);
		int bi = items.indexOf(b);
		// Positions are exchanged only when a sits before b; if b already comes first the list is
		// left unchanged.
		if (ai < bi) {
			items.set(bi, a);
			items.set(ai, b);
		}

	}

	/**
	 * 添加
	 * 
	 * @param e
	 * @return
	 */
	public synchronized boolean add(Container e) {
		if (owner != null)
			e.setParent(owner);

		return items.add(e);
	}

	public synchronized Container fetch(int index) {
		return (Container) items.get(index);
	}



	public synchronized ChildList copy() {
		ChildList copy = new ChildList(owner);
		// The copy has the same owner and the same child objects; only the Vector that holds them
		// is duplicated.
		copy.items = (java.util.Vector) items.clone();
		return copy;
	}

	public boolean remove(Container child) {
		if (owner != null)
			child.setParent(null);
		return items.remove(child);
	}

	public synchronized int size() {
		return items.size();
	}

	@Override
	public Object clone() {
		return copy();
	}

}
