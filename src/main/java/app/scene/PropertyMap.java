/*
 * Wraps a Hashtable; put returns the previous value, and null keys or values throw.
 */
package app.scene;

public class PropertyMap {

	private java.util.Hashtable map;

	public PropertyMap() {
		this.map = new java.util.Hashtable();
	}

	public Object put(String key, Object value) {
		return map.put(key, value);
	}

	public Object get(String key) {
		return map.get(key);
	}

}
