/*
 * Keeps at most 64 bitmaps by part name, as LruCache counts each entry as one.
 */
package skin;

import android.graphics.Bitmap;
import android.util.LruCache;

// Decoded skin-part bitmaps by part name.
public class SkinBitmapCache extends LruCache<String, Bitmap> {
    public SkinBitmapCache() {
        super(64);
    }
}
