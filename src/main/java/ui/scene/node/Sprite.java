package ui.scene.node;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.asset.BitmapLoader;
import app.data.Node;
import app.game.Document;
import app.ui.element.SpriteSheet;

public class Sprite extends SpriteSheet {

    public Sprite(Node e) {

        setName("Sprite");

        BitmapFactory.Options opt = new BitmapFactory.Options();
        // The first decode reads only the image size and allocates no pixels.
        opt.inJustDecodeBounds = true;
        byte[] data = BitmapLoader.readBytes(e.getString("lib"));
        BitmapFactory.decodeByteArray(data, 0, data.length, opt);
        
        // The divisor follows pixel area: up to 640,000 gives 1, under 4,000,000 gives 2,
        // otherwise 4. It is used as inSampleSize, which the decoder takes as a power of two.
        if(opt.outWidth*opt.outHeight <= (800*800)) {

			setDivisor(1);
			
        } else if(opt.outWidth*opt.outHeight> (800*800)
        		& opt.outWidth*opt.outHeight < (2000*2000)) {
    		
			setDivisor(2);
    		
    	} else { setDivisor(4); }

        opt.inJustDecodeBounds = false;
        opt.inSampleSize       = getDivisor();

        String libName = e.getString("lib");

        // Bitmaps are cached by lib name, so the first sprite's divisor decides the decoded size
        // for every sprite sharing that lib.
        if(!Document.bitmapCache.containsKey(libName)) {

            Document.bitmapCache.put(libName, BitmapFactory.decodeByteArray(
                    data, 0, data.length, opt));
        }

        setBitmap((Bitmap) Document.bitmapCache.get(libName));
       
        setWidth(e.getInt("width"));
        setHeight(e.getInt("height"));

        // A 1024-wide sheet at divisor 2 is 512 px, so 128-wide frames give 64 px each and 8
        // columns.
        setColumns(getBitmap().getWidth() /
                (getWidthInt()/getDivisor()));

        setRows(getBitmap().getHeight() /
                (getHeightInt()/getDivisor()));

        // Frame numbers run 0 to rows × columns − 1 in row-major order.
        int[] frames = new int[getRows()*getColumns()];

        for (int i = 0; i < getRows(); i++) {

            for(int j = 0; j < getColumns(); ++j)
            	try {
            		frames[i*getColumns() + j] = i*getColumns()+j;
            	} catch (Exception ex1) { }
        }

        setFrames(frames);
        setFrameIndex(e.getString("frame")!= null
        		? e.getInt("frame") : 0);
    }
}
