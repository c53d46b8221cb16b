/*
 * Loads a scene description from a file and acts as the root container, forwarding updates,
 * pointer events and drawing to an optional active scene layered over its own children. Two static
 * caches are shared by every instance and emptied whenever one is constructed. GameView calls
 * update, handlePointer and draw under one lock. The back key reaches onBack, which either closes
 * a cancelable active scene or releases the whole document.
 */
package app.game;

import app.data.Node;
import app.data.NodeParser;
import app.game.listener.GestureDispatcher;
import app.game.listener.InputGuard;
import app.game.scene.Resettable;
import app.game.style.StyleName;
import app.ui.element.EventElement;
import app.input.PointerEvent;
import app.asset.BitmapLoader;
import app.scene.Container;
import app.scene.ElementBinder;
import app.scene.Root;

import android.graphics.Canvas;
import android.graphics.Color;

import java.util.Hashtable;
import java.util.Vector;

public class Document extends Root {
	
	/**
	 * Shared across all documents and emptied by clearCaches, which both constructors call first,
	 * so a new document never reuses entries from the previous one.
	 */
	public static final Hashtable bitmapCache = new Hashtable();
	public static final Hashtable styleCache = new Hashtable(); 

	private EventElement activeScene;
	
	private boolean ready = false;
	private int background = Color.parseColor("#000000");
	
	private void clearBitmapCache() {
		bitmapCache.clear();
	}
	
	private void clearStyleCache() {
		styleCache.clear();
	}

	/**
	 * Holds the InputGuard busy flag up while children are released and the release listener is
	 * told, then lowers it again.
	 */
	private final void release() {
		InputGuard.setBusy(true);
		releaseAll();
		if (this.getReleaseListener() != null) {
			getReleaseListener().touch(this);
		}
		InputGuard.setBusy(false);
	}
	
	public void clearCaches() {
		clearBitmapCache();
		clearStyleCache();
	}
	
	public EventElement getActiveScene() {
		return activeScene;
	}
	
	/**
	 * Resets only enabled children that implement Resettable, then reinstalls this document in the
	 * view, which rebuilds the frame buffer from the document's current size.
	 */
	public void resetChildren() {
		Vector resets = new Vector();
		collectChildren(resets);		
		Container child;
		for (int i = 0; i < resets.size(); i++) {
			child = (Container) resets.elementAt(i);
			if (child instanceof Resettable & child.isEnabled()) {
				((Resettable)child).reset();
			}
		}
		GameActivity.getInstance().setDocumentView(this);
	}
	
	public void onResume() {
		
	}
	
	public void onPause() {
		
		
	}	
	
	public Document() {
		clearCaches();
	}
	
	public Document(String filename) {
		clearCaches();
		Node document = 
				NodeParser.parse(BitmapLoader.readBytes(filename), "utf-8");
		
        setWidth(document.getFloat("width"));
        
        setHeight(document.getFloat("height"));
                
        // Without a background attribute the field keeps its default of black.
        setBackground(
             document.getString("background") == null ? 
              background :  
              Color.parseColor(document.getString("background"))
        );
        StyleName.load(document.getChild("styles"));
        
        Node vars =  document.getChild("vars");
        
        int len, i;
        
        
        if (vars != null) {
        	for (i = 0, 
              len = vars.getChildCount(); i < len; i++) {
        		
        		ElementBinder.applyVariable(this, vars.getChild(i));
        		
        	}//for
        }
        // The file must contain a draws element, because unlike vars it is read without a null
        // check.
        Node draws = document.getChild("draws");
        
        for (i = 0, len = draws.getChildCount(); i < len; i++) {
	        addNode(draws.getChild(i));
        }//for
	}

	/**
	 * A cancelable active scene is disposed and cleared, leaving the document alive; a
	 * non-cancelable one, or no active scene, releases the whole document.
	 */
	public void onBack() {
		if (activeScene != null) {
			if (activeScene.isCancelable()) {
				activeScene.dispose(true);
				setActiveScene(null);
			} else {
				release();
			}
		} else {
			release();
		}
	}
	
	public int getBackground() {
		return background;
	}
		
	@Override
	public void update(long time) {	
		
		// The active scene is advanced before this document's own listener and children, and only
		// when it is enabled and not paused.
		if (activeScene != null) {
			boolean active = activeScene.isEnabled();
			boolean update = !activeScene.isPaused() & active;
			if (update) {
				activeScene.update(time);
			}
		}
		if (getUpdateListener() != null) {
			getUpdateListener().update(this, time);
		}
		super.update(time);
	}
	
	public void setActiveScene(EventElement activeScene) {
		this.activeScene = activeScene;
	}
	
	@Override
	public void handlePointer(PointerEvent event) {
		// While this flag is up, the first GestureDispatcher.dispatch call made for this event
		// reports a hold and clears the flag; any later dispatch reports a press.
		GestureDispatcher.setBusy(true);                    
        if (activeScene != null) {
        	boolean inside = 
        	  activeScene.getBounds().contains(
        	    (int)event.getX(), 
        	    (int)event.getY()
        	  ) 
        	  
            & activeScene.isEnabled();

        	// The active scene takes the event only if it is enabled, unpaused and the truncated
        	// point lies in its bounds; otherwise the ordinary children get it, never both.
        	boolean active = (!activeScene.isPaused()) & inside;

	        if (active) {
	            activeScene.handlePointer(event);
	        } else {
	            super.handlePointer(event);
	        }        	
        }      
        else {
            super.handlePointer(event);
        }
        GestureDispatcher.setBusy(false);
	}
	
	@Override
	public void draw(Canvas canvas) {
		// Children are drawn first so the active scene appears on top of them.
		super.draw(canvas);  
		if (activeScene != null) {
	        boolean draw   = 
	        	activeScene.isEnabled() 
	        	          & 
	        	activeScene.isVisible(); 
	
	        if (draw) {
	        	activeScene.draw(canvas);
	        }
		}
	}

	public void setBackground(int background) {
		this.background = background;
	}
	
}
