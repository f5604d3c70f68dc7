/*
 * Decodes the StickerLoader's asset at its path and size, records the bitmap in the loader's list,
 * then hands a lambda to the loader pool's e method; the lambda reads the callback only when it
 * runs, not when it is built.
 */
package loaders;

import android.graphics.Bitmap;

import sticker.LoadCallback;
import utils.BitmapUtils;

/** Kind 1 (on the pool): decodes the loader's sticker and hands it to its callback on the main thread. */
public class LoadRunnable implements Runnable {
    public final StickerLoader loader;
    public final int kind;

    public LoadRunnable(StickerLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public void run() {
        final Bitmap bitmap = BitmapUtils.decodeAsset(loader.context.getAssets(), loader.path, loader.width, loader.height);
        // A failed decode ends the job with nothing added and no callback call.
        if (bitmap == null) {
            return;
        }
        // The bitmap stays in the list even if the callback is null by delivery time.
        loader.bitmaps.add(bitmap);
        loader.pool.e(() -> {
            // A recycled cell nulls the callback, so a late result is dropped.
            LoadCallback callback = loader.callback;
            if (callback != null) {
                callback.onLoaded(bitmap);
            }
        });
    }
}
