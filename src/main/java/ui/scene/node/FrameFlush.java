/*
 * Timer element set up from a node: src is the source and rate the timeout, 60000 when absent. An
 * optional wait postpones it, repeat keeps it alive, and clear, true when absent, clears the
 * cache.
 */
package ui.scene.node;

import app.data.Node;
import app.ui.element.TimerElement;

public class FrameFlush extends TimerElement {

	public FrameFlush(Node e) {
	
		setName("FrameFlush");
		setSource(e.getString("src"));
		setTimeout(e.getString("rate")== null ? 60000 : e.getLong("rate"));
		
		if(e.getString("wait") != null) {
			postpone(e.getLong("wait"));
		}
		
		setKeepAlive(e.getBoolean("repeat"));
		setClearCache(e.getString("clear") == null ? true : e.getBoolean("clear"));
	}
	

}
