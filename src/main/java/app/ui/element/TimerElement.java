/*
 * Reloads its children from a source file in the background. update() starts a reload thread once
 * more than timeout milliseconds have passed since lastTouch, and the busy flag stops a second
 * reload from starting until run() finishes. A reload loads the source into a temporary
 * AudioElement, clears the current children if clearCache is set, and appends the loaded ones.
 */
package app.ui.element;

import app.scene.Root;

import java.util.Hashtable;

public class TimerElement extends Root implements Runnable {

    private String source;
    private Hashtable cache = new Hashtable();
    private boolean clearCache = true;
    private boolean keepAlive = false;
    private boolean started = false;
    private long timeout = 60000;
    /**
     * Reference time for the timeout. update() compares it with its time argument, so that
     * argument must be on the System.currentTimeMillis() clock.
     */
    private long lastTouch = System.currentTimeMillis();
    private boolean busy = false;

    public void startReload() {
        Thread thread = new Thread(this);
        thread.start();
    }

    public void loadElements() {
        try {
            AudioElement loader = new AudioElement();
            loader.loadFile(source);

            if (clearCache) {
                // When clearCache is set the children are replaced; otherwise the loaded children
                // are added after the existing ones.
                children.clear();
            }

            int count = loader.getChildren().size();
            for (int i = 0; i < count; ++i) {
                addChild(loader.getChild(i));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void update(long time) {
        super.update(time);
        if (((time - lastTouch) > timeout) & (!busy)) {
            busy = true;
            startReload();
        }
    }

    public void postpone(long delta) {
        // Moves the reference time into the future, e.g. delta 5000 with the default 60000 timeout
        // puts the next reload about 65 s from now.
        lastTouch = System.currentTimeMillis() + delta;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public void setClearCache(boolean value) {
        clearCache = value;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public void run() {
        try {
            loadElements();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The timeout restarts when the reload ends, and clearing busy lets update() schedule the
        // next one.
        lastTouch = System.currentTimeMillis();
        busy = false;
    }
}
