/*
 * Plays a sprite sheet animation driven by a scene graph. Each scene node entered applies its
 * parameters (scale, frame list, audio) to the SpriteSheet, each tick after entry can advance a
 * frame, and before each tick the elapsed time decides whether the node's loop has finished.
 * Width, height and bounds are scaled by the sprite sheet's scale, so an animation must be set
 * before any size query. Audio clips stored on nodes under "audio" play on enter, can pause on
 * leave, and are paused, resumed or stopped together by walking the node chain from the current
 * node.
 */
package app.ui.element;

import app.game.scene.BaseScene;
import app.game.scene.SceneNode;

import app.audio.AudioClip;

import android.graphics.Canvas;
import android.graphics.Rect;

/** Root element for sprite sheet animation. */
public class AnimatedElement extends BaseScene {

    /**
     * Holds the frames and the scale; most methods delegate to it and fail while it is null.
     */
    private SpriteSheet animation;

    private float rotation;

    /**
     * Scene name that reset() enters again.
     */
    private String path;

    private Rect cachedBounds;

    @Override
    public float getHeight() {
        // Base height times the sprite sheet's vertical scale, e.g. a height of 32 at scale 1.5
        // gives 48.
        return super.getHeight() * getScaleY();
    }

    @Override
    public void reset() {
        boolean enabled = isEnabled();
        // Both flags are evaluated, and the path is entered again only when the element is enabled
        // and not paused.
        if ((!isPaused()) & (enabled)) {
            goTo(path);
        }
    }

    
    public SpriteSheet getAnimation() {
        return animation;
    }

    public float getScaleX() {
        return animation.getScaleX();
    }

    public float getScaleY() {
        return animation.getScaleY();
    }

    
    /** Return bounds scaled by the animation and offset to the absolute position. */
    public Rect getScaledBounds() {
        // The unscaled size is captured on the first call only, so later size changes do not
        // change the cached rectangle; the current scale is applied on every call.
        if (cachedBounds == null) {
            cachedBounds = new Rect(0, 0, (int) super.getWidth(), (int) super.getHeight());
        }
        // Example: a cached rectangle of 0,0,40,20 with scale 2 by 1 at absolute position (10,5)
        // gives (10,5,90,25).
        return new Rect(
                (int) (getAbsoluteX() + cachedBounds.left * getScaleX()),
                (int) (getAbsoluteY() + cachedBounds.top * getScaleY()),
                (int) (getAbsoluteX() + cachedBounds.right * getScaleX()),
                (int) (getAbsoluteY() + cachedBounds.bottom * getScaleY()));
    }

    

    public void setAnimation(SpriteSheet animation) {
        this.animation = animation;
    }

    @Override
    public void drawChildren(Canvas canvas) {
        // Canvas.rotate takes degrees about the current origin, so the whole frame turns around
        // the element's top-left corner.
        canvas.rotate(rotation);
        if (animation != null) {
            animation.drawChildren(canvas);
        }
    }

    

    @Override
    protected void onLeave(String name, boolean forward) {
        // The clip is paused on leave only when the node also sets "audioEnd" to true; otherwise
        // it keeps playing past the transition.
        if (findNode(name).getParams().getObject("audio") != null && findNode(name).getParams().getBoolean("audioEnd") == true) {

            ((AudioClip) findNode(name).getParams().getObject("audio")).pause();

        }
    }

    @Override
    public void dispose(boolean forward) {
        SceneNode node = getCurrentNode();
        // Stops the clip of the current node and of every node reached through getNext, and only
        // then runs the base disposal.
        while (node != null) {

            if (node.getParams().getObject("audio") != null) {
                ((AudioClip) node.getParams().getObject("audio")).stop();
            }
            node = node.getNext();
        }

        super.dispose(forward);
    }
    
    public void setScaleX(float factor) {
        animation.setScaleX(factor);
    }

    @Override
    public void resumeAll() {
        SceneNode node = getCurrentNode();
        // Uses the same walk as dispose, but restarts each clip with play().
        while (node != null) {

            if (node.getParams().getObject("audio") != null) {
                ((AudioClip) node.getParams().getObject("audio")).play();
            }

            node = node.getNext();
        }
    }


    public void setScaleY(float factor) {
        animation.setScaleY(factor);
    }

    @Override
    public void pauseAll() {
        SceneNode node = getCurrentNode();
        while (node != null) {
            if (node.getParams().getObject("audio") != null) {
                ((AudioClip) node.getParams().getObject("audio")).pause();
            }

            node = node.getNext();
        }
    }

    @Override
    public void onAfterTick(String name) {

        // Only nodes with an "f" frame list step the sheet. frameIndex keeps growing, and
        // SpriteSheet wraps it with a modulo.
        if (findNode(name).getParams().hasKey("f")) {
            animation.nextFrame();
        }

    }

    @Override
    protected void onEnter(String name) {

        if (findNode(name).getParams().hasKey("scale")) {
            // The "scale" array holds x at index 0 and y at index 1.
            float[] scale = findNode(name).getParams().getFloatArray("scale");
            animation.setScaleX(scale[0]);
            animation.setScaleY(scale[1]);
        }

        if (findNode(name).getParams().hasKey("f")) {
            // The index is reset before the new list is installed, so the node starts from its
            // first frame.
            animation.setFrameIndex(0);
            animation.setFrames(findNode(name).getParams().getIntArray("f"));
        }

        if (findNode(name).getParams().getObject("audio") != null) {
            ((AudioClip) findNode(name).getParams().getObject("audio")).play();
        }

    }

   /** Setup path name that is loaded on this animation element reset. */
    public void setPath(String path) {
        this.path = path;
    }

    /** Return width scaled by the animation. */
    @Override
    public float getWidth() {
        return super.getWidth() * getScaleX();
    }


    @Override
    protected void onBeforeTick(String name) {
        if (!isCurrent("none")) {

            // A loop value of -1 means the node repeats until something else changes the scene.
            if (getCurrentNode().getParams().getInt("loop") != -1) {
                // Loop duration is max(1, loop) × delay × frame count milliseconds since the last
                // scene change. For example, loop 0 or 1 with delay 100 and 8 frames ends after
                // 800 ms, and loop 3 ends after 2400 ms.
                if ((System.currentTimeMillis() - getChangedAt()) > (Math.max(1, getCurrentNode().getParams().getInt("loop")) * getDelay() * animation.getFrameCount())) {

                    // An "end" parameter names the node to switch to. Without it, the listener is
                    // told and the element disposes itself.
                    if (getCurrentNode().getParams().getString("end") != null) {
                        switchTo(getCurrentNode().getParams().getString("end"), true);
                    } else {

                        if (getListener() != null) {

                            // If the current node has a successor that findNode(name) does not
                            // name as its next, that successor is left and announced first, before
                            // the transition for name itself.
                            if ((getCurrentNode() != null) && (getCurrentNode().getNext() != null) && !findNode(name).isNextNamed(getCurrentNode().getNext().getName())) {
                                onLeave(getCurrentNode().getNext().getName(), true);
                                getListener().transition(getCurrentNode().getNext().getName(), this, true);
                            }
                            getListener().transition(name, this, true);

                        }

                        // Disposal stops every clip from the current node onward and then runs the
                        // base disposal.
                        dispose(true);
                    }

                }

            }
        }

    }
}
