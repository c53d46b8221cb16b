package app.ui.element;

import app.game.Document;
import app.game.GameActivity;
import app.game.listener.DragListener;
import app.scene.Container;
import app.scene.Root;

import android.content.Intent;
import android.net.Uri;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LinkElement extends Root {

    private String url;
    /**
     * Package-visible so that LinkListener can forward the hold event to it.
     */
    DragListener listener;

    public void open() {
        // The url must be set first; a null url fails here.
        if (url.startsWith("http://") | url.startsWith("https://") | url.startsWith("market://")) {
            GameActivity.getInstance().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } else if (url.startsWith("tell://")) {
            Intent intent = new Intent("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + url.substring(7)));
            GameActivity.getInstance().startActivity(intent);
        } else if (url.startsWith("smsto://")) {
            // The body after "?" may be left out.
            String address = url.split("\\?")[0].replaceAll("//", "");
            String body = url.contains("?") ? url.substring(url.lastIndexOf("?") + 1) : "";
            Uri uri = Uri.parse(address);
            Intent intent = new Intent("android.intent.action.SENDTO", uri);
            intent.putExtra("sms_body", body);

            GameActivity.getInstance().startActivity(intent);
        } else if (url.startsWith("close://")) {
            Container target = findByPath(url.substring(8));
            target.dispose(true);
        } else if (url.startsWith("path://")) {
            Document doc;

            try {
                doc = new Document(url.substring(6));
                doc.resetChildren();
            } catch (Exception e) {
                // Load failures are logged and otherwise ignored.
                Logger.getLogger(LinkElement.class.getName()).log(Level.SEVERE, null, e);
            }

        } else if (url.startsWith("alert://")) {
            this.getParent().loadFile(url.substring(7));
        }
    }

    @Override
    public void setGestureListener(DragListener gesture) {
        listener = gesture;
    }

    public void setUrl(String url) {
        this.url = url;

    }

    /** Setup default listener for this type element to process it's actions. */
    @Override
    public DragListener getGestureListener() {
        // Created on the first request, so each element gets a LinkListener bound to itself.
        if (super.getGestureListener() == null) {
            super.setGestureListener(new LinkListener(this));
        }
        return super.getGestureListener();
    }
}
