/*
 * Load progress callbacks: start, failure, or the loaded bitmap.
 */
package imageload;

import android.graphics.Bitmap;

/** Progress of an image load. */
public interface ImageLoadCallback {
    void onLoadStarted();

    void onLoadFailed();

    void onLoaded(Bitmap bitmap);
}
