/*
 * Builds a cyclic element from timeline config, where a frameRate of 0 falls back to a 200 ms
 * delay and a loop of 0 to one repeat. Each timeline child becomes a Params holding its duration,
 * path, count and any visible, move, scale and textValue. That Params is then added count times as
 * SceneNodes.
 */
package ui.scene.node;

import app.data.Node;
import app.game.scene.SceneNode;
import app.scene.Params;
import app.ui.element.CyclicElement;

public class Animation extends CyclicElement {

	public Animation(Node config) {

		setName("Animation");

		setDelay(config.getInt("frameRate") == 0 ? 200 : config.getInt("frameRate"));
		setRepeatCount(config.getInt("loop") == 0 ? 1 : config.getInt("loop"));

		Node timelines = config.getChild("timelines");

		// x numbers the nodes across all timelines: counts 2 then 1 give the names "0", "1", "2".
		for (int x = 0, i = 0; i < timelines.getChildCount(); i++) {
			Node substate = timelines.getChild(i);
			Params p = new Params();

			p.put("duration", new Long(substate.getInt("duration")));
			p.put("path",     substate.getString("path"));

			if (substate.hasAttribute("visible")) {
				p.put("visible", substate.getBoolean("visible"));
			}

			if (substate.hasAttribute("move")) {
				p.put("move", substate.getIntArray("move"));
			}

			if (substate.hasAttribute("scale")) {
				p.put("scale", substate.getIntArray("scale"));
			}

			if (substate.hasAttribute("textValue")) {
				p.put("textValue", substate.getString("textValue"));
			}

			p.put("count", substate.getString("count") == null ? 1
					:new Integer(substate.getInt("count")));

			// One extend node per timeline is shared as next by all its copies; it carries only
			// the name and null Params.
			SceneNode extend = substate.hasAttribute("extend") 
					? new SceneNode(substate.getString("extend"), null) : null;

			for(int j = 0; j < p.getInt("count"); ++j) {

				// Every copy made from one timeline shares the same Params object.
				SceneNode node = new SceneNode(""+(x++), p);
				
				if(extend != null) {
					node.setNext(extend);
				}

				addScene(node);
			}
		}
	}
}
