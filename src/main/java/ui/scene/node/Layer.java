/*
 * Audio element whose clip comes from the node's "audio" value and loops only when audioLoop says
 * so; any failure leaves no clip.
 */
package ui.scene.node;

import app.audio.AudioClip;
import app.data.Node;
import app.ui.element.AudioElement;

public class Layer extends AudioElement {

	public Layer(Node e) {
		setName("Layer");

		try {
			String audio = e.getString("audio");

			if(audio != null) {
				this.audio = new AudioClip(audio);
				this.audio.setLoop(e.getString("audioLoop") == null ? false
						: e.getBoolean("audioLoop"));
			}
		} catch (Exception ex) {  }
	}
}
