/*
 * Keeps named SceneNode objects and tracks a current and a previous scene name, both starting as
 * none. switchTo moves to another scene when the target's tags accept the current name. It fires
 * leave, transition and enter hooks and listener calls for the scene and its linked next node.
 * update, throttled by delay, fires tick hooks and listener exit calls for the current node and
 * its next node.
 */
package app.game.scene;

import app.game.listener.SceneListener;
import app.scene.Root;

import java.util.Hashtable;

public abstract class BaseScene extends Root implements Resettable {

	protected Hashtable scenes = new Hashtable();
	
	private String current = "none";
	private String previous = "none";
	
	private SceneListener listener = null;
	private int delay = 200;
	
	protected long changedAt = System.currentTimeMillis();
	private long lastTick = System.currentTimeMillis();
	
	public SceneNode getCurrentNode() {
		return current == null ? null :findNode(current);
	}
	
	public long getChangedAt() {
		return changedAt;
	}
	
	@Override
	public void reset() {
		
	}
	
	public SceneListener getListener() {
		return listener;
	}
	
	public int getDelay() {
		return delay;
	}
	
	@Override
	public void update(long time) {    
	    
		// Runs at most once per delay milliseconds: with the default of 200 and lastTick at 1000,
		// a time of 1150 does nothing and 1201 ticks. With no current node it returns before
		// lastTick moves.
		if (time - lastTick > delay) {    

			    if (getCurrentNode() == null) {
			    	return;
			    }

				lastTick = time;
                if (getCurrentNode().getNext() != null) {
    				onBeforeTick(getCurrentNode().getNext().getName());
                }
				onBeforeTick(current);                
				if (listener != null) {
	                if (getCurrentNode().getNext() != null) {
				     listener.exit(getCurrentNode().getNext().getName(), this);
	                }
				     listener.exit(current, this);
			    }
				if (getCurrentNode().getNext() != null) {
				  onAfterTick(getCurrentNode().getNext().getName());
				}
				onAfterTick(current);
		}		
	}
	
	public void addScene(SceneNode scene) {		
		scenes.put(scene.getName(), scene);
	}
	
	public void setListener(SceneListener listener) {
		this.listener = listener;
	}
	
	public boolean switchTo(String scene, boolean reverse) {
		
		boolean result = false;				
		// A move happens only when the target exists and its tags accept the current name;
		// otherwise nothing changes and false is returned.
		if ((findNode(scene) != null) && findNode(scene).hasTag(current)) {		
				if (listener != null) {
					// The outgoing next node is left only if the target does not link to a next
					// node of the same name, so a shared companion scene stays up across the
					// switch.
					if (
						getCurrentNode() != null && 
						getCurrentNode().getNext() != null &&
						!findNode(scene).isNextNamed(getCurrentNode().getNext().getName())
					) {
                        onLeave(getCurrentNode().getNext().getName(), reverse);
						listener.
						  transition(
						    getCurrentNode().getNext().getName(), 
						    this, 
						    reverse
					      );
					}
					listener.transition(current, this, reverse);
			    }
				// previous changes only when the outgoing name has a node, so after the first
				// switch away from none it stays none and the new next node gets entered.
				if (findNode(current) != null) {
					onLeave(current, reverse);				    
				    previous = current;	
				}
				changedAt = System.currentTimeMillis();
				current = scene;				
				if (listener != null) {
                    if (getCurrentNode().getNext() != null) {                           
                        if (findNode(previous) == null) {
                        	onEnter(getCurrentNode().getNext().getName());
					        listener.
					          enter(
					            getCurrentNode().getNext().getName(), 
					            this
				              );
					    } else {
					        if (
					            !findNode(previous).
					              isNextNamed(
					                getCurrentNode().getNext().getName()
				                )
				            ) {
					        	
					        	onEnter(getCurrentNode().getNext().getName());
					          listener.
					            enter(
					              getCurrentNode().getNext().getName(),
					              this
					            );
				        }
				      }
				  }
				  listener.enter(current, this);
			  }
			  // onEnter for the scene itself runs with or without a listener, while the next
			  // node's hooks run only when a listener is set.
			  onEnter(current);
			  result = true;
		}
		return result;
	}
	
	public void setDelay(int value) {
		delay = value;
	}
	
	protected void onLeave(String name, boolean reverse) {
		
	}
	
	public boolean isCurrent(String name) {
		return name.equals(current);
	}
	
	public void goTo(String name) {
		switchTo(name, false);
	}
	
	public SceneNode findNode(String name) {
		return (SceneNode)scenes.get(name);
	}
	
	protected void onBeforeTick(String name) {
		
	}
	
	protected void onAfterTick(String name) {
		
	}
	
	protected void onEnter(String name) {
		
	}	
	
}
