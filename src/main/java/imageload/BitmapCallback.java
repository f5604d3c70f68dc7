/*
 * Callback handed a bitmap once it has been loaded.
 */
package imageload;

import android.graphics.Bitmap;

/** Receives a loaded bitmap. */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
