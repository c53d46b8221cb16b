/*
 * Steps through its scene nodes in the order they were added. On each transition it applies the
 * current node's parameters (visibility, move offset, text) to the element found at the node's
 * "path". reset() installs this element as the base scene's listener; it handles enter, transition
 * and exit itself and forwards each to an outside listener when one is set. exit() moves to the
 * next name once the node's "duration" has passed, until the names have been cycled repeatCount
 * times, or without end when repeatCount is -1.
 */
package app.ui.element;

import app.game.listener.SceneListener;
import app.game.scene.BaseScene;
import app.game.scene.SceneNode;
import app.scene.Container;

import java.util.Vector;

public class CyclicElement extends BaseScene implements SceneListener {

    private SceneListener outsideListener;
    /**
     * Counts completed transitions. index modulo the name count picks the next node, and index
     * divided by that count gives the number of full cycles.
     */
    private int index = 0;
    /**
     * Node names in addScene order; reset() starts at the node named "0".
     */
    private Vector names = new Vector();
    private int repeatCount = 1;

    @Override
    public void reset() {
        // Installs itself as the base listener so transitions and exits run here. The outside
        // listener is kept separately in outsideListener.
        super.setListener(this);
        goTo("0");
    }

    @Override
    public SceneListener getListener() {
        // Returns the listener given to setListener(), not this element, which reset() installs on
        // the base scene.
        return outsideListener;
    }

    public void advance() {
        ++index;
    }

    @Override
    public void update(long time) {
        super.update(time);
        // Each child's update is called after the base update.
        int count = children.size();
        for (int i = 0; i < count; ++i) {
            children.fetch(i).update(time);
        }
    }

    @Override
    public void addScene(SceneNode node) {
        super.addScene(node);
        names.addElement(node.getName());
    }

    @Override
    public void setListener(SceneListener listener) {
        this.outsideListener = listener;
    }

    @Override
    public void enter(String name, Container root) {
    	if ( outsideListener != null ) outsideListener.enter(name, root);
    }

    @Override
    public void transition(String name, Container next, boolean forward) {
        if (!name.equals("none")) {
            Container target = findByPath(getCurrentNode().getParams().getString("path"));
            // Parameters are read from the current node before advance() moves the index.
            SceneNode node = getCurrentNode();
            if (node.getParams().hasKey("visible")) {
                target.setVisible(node.getParams().getBoolean("visible"));
            }
            
            if (node.getParams().hasKey("move")) {
                int[] offset = node.getParams().getIntArray("move");
                // The move takes its x and y offsets from index 0 and index 1.
                target.move(offset[0], offset[1]);
            }
               
            if (node.getParams().hasKey("scale")) {
            	node.getParams().getIntArray("scale");
            }               
            
            // textValue requires the target to be a TextElement.
            if (node.getParams().hasKey("textValue")) {
                ((TextElement) target).setText(node.getParams().getString("textValue"));
            }         
 
            
            advance();
        }
        if ( outsideListener != null ) outsideListener.transition(name, next, forward);
    }

    @Override
    public void exit(String name, Container root) {
        boolean disabled = isCurrent("none");
        boolean unlimited = repeatCount == -1;
        // Example: with three names and repeatCount 2, indices 0 to 5 are allowed, since 6/3 is 2.
        // With -1 the limit is ignored.
        if (!disabled & (((index / names.size()) < repeatCount) | unlimited)) {
            // The next node is entered only after the current node's "duration", in milliseconds,
            // has passed since the last scene change.
            if ((System.currentTimeMillis() - getChangedAt()) > getCurrentNode().getParams().getLong("duration")) {
                goTo((String) names.elementAt(index % names.size()));
            }
        }
        if ( outsideListener != null ) outsideListener.exit(name, root);
    }

    

    public void setRepeatCount(int n) {
        repeatCount = n;
    }  
}
