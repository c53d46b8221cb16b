/*
 * A named scene entry with an optional tag string, params, and a link to a next node that
 * BaseScene leaves and enters alongside it.
 */
package app.game.scene;

import app.scene.Params;

public class SceneNode {

	private String name;
	private String tags;
	private Params params;
	private SceneNode next = null;
	
	public SceneNode(String name, Params params) {
		this.name = name;
		this.params = params;
	}
	
	public SceneNode(String name, String tags, Params params) {
		this.name = name;
		this.tags = tags;
		this.params = params;
	}
	
	public SceneNode getNext() {
		return next;
	}
	
	public void setNext(SceneNode arg) {
		next = arg;
	}
	
	public boolean isNextNamed(String node) {
		return next == null ? false : next.getName().equals(node);
	}	
	
	public String getName() {
		return name;
	}
	
	/**
	 * A null tag never matches and null tags accept any tag; otherwise this is a substring test,
	 * so tags menu,play accept play.
	 */
	public boolean hasTag(String tag) {
		boolean result = false;
		if (tag != null) {
			if (tags == null) {
				result = true;
			} else {
				if (tags.indexOf(tag) != -1) {
					result = true;
				}
			}
		}
		return result;
	}
	
	public Params getParams() {
		return params;
	}

}
