/*
 * Stores named values in a Hashtable; the typed getters cast on read.
 */
package app.scene;

public class Params {
	private java.util.Hashtable values;

	public Params() {
		this.values = new java.util.Hashtable();
	}

	public void put(String name, Object value) {
		// A null name or value is ignored instead of reaching Hashtable, which rejects nulls.
		if (name == null | value == null)
			return;
		values.put(name, value);
	}

	public boolean hasKey(String name) {
		return values.containsKey(name);
	}

	public Object getObject(String name) {
		return values.get(name);
	}

	public String getString(String name) {
		return (String) values.get(name);
	}

	public int getInt(String name) {
		// Unboxing a missing key throws NullPointerException; a value of another type throws
		// ClassCastException.
		return (Integer) getObject(name);
	}
	public int[] getIntArray(String name) {
		return (int[]) getObject(name);
	}
	public float[] getFloatArray(String name) {
		return (float[]) getObject(name);
	}
	public long getLong(String name) {
		return (Long) getObject(name);
	}

	public boolean getBoolean(String name) {
		return (Boolean) getObject(name);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
