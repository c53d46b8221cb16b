/*
 * Builds an animated element from a config Node: a Sprite made from the same node provides the
 * animation, and each child of "actions" becomes a SceneNode. That SceneNode's Params carry
 * frames, looping, scaling and optional audio. addAction is static and accepts any
 * AnimatedElement.
 */
package ui.scene.node;

import app.audio.AudioClip;
import app.data.Node;
import app.game.scene.SceneNode;
import app.scene.Params;
import app.ui.element.AnimatedElement;

public class Actor extends AnimatedElement {

	public Actor(Node node) {

		setName("Actor");

		setAnimation(new Sprite(node));
		setDelay(node.getInt("frameRate"));
		setPath(node.getString("start"));

		// Any failure reading scale is ignored and leaves the scale unchanged.
		try {
			float[] scale  = node.getFloatArray("scale");
			setScaleX(scale[0]);
			setScaleY(scale[1]);
		} catch (Exception e) {}

		Node actions = node.getChild("actions");

		for(int i=0; i<actions.getChildCount(); ++i) {
			addAction(this, actions.getChild(i));
		}
	}

	public static void addAction(AnimatedElement element, Node action) {

		Params param = new Params();

		// Each attribute sits in its own try, so a missing or malformed one drops only that Params
		// entry; an "f" of "-1" selects all frames of the element's animation.
		try {
			if(action.getString("f").equals("-1"))
			param.put("f", element.getAnimation().getFrames());
			else param.put("f", action.getIntArray("f"));
		} catch (Exception e) {}

		try {
			// loop defaults to 1 when absent.
			param.put("loop", action.getString("loop") == null ? new Integer(1) :
				new Integer(action.getString("loop")));
		} catch (Exception e) {}

		try {
			param.put("end", action.getString("end"));
		} catch (Exception e) {}

		try {
			param.put("member", action.getString("member"));
		} catch (Exception e) {}

		try {
			param.put("scale", action.getString("scale") == null ? null :
				action.getFloatArray("scale"));
		} catch (Exception e) {}

		// audioLoop defaults to false and audioEnd to true when absent; failures here are printed
		// rather than dropped silently.
		try {
			String audio = action.getString("audio");
			if(audio != null) {
				AudioClip clip = new AudioClip(audio);
				param.put("audio", clip);
				clip.setLoop(action.getString("audioLoop") == null ? false :
					action.getBoolean("audioLoop"));
				param.put("audioEnd", action.getString("audioEnd") == null ? true :
					action.getBoolean("audioEnd"));
			}
		} catch (Exception e) { e.printStackTrace(); }

		SceneNode actionNode = new SceneNode(action.getName(),
				action.getString("access"), param);

		element.addScene(actionNode);
		
		// Links this action to the node with the extend name, as found by findNode once this
		// action has been added.
		if(action.getString("extend") != null) {
			actionNode.setNext(element.findNode(action.getString("extend")));
		}
	}
}
