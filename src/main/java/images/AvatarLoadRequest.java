/*
 * Loads a bitmap on the executor kept in pool.c, then hands the apply step to pool.e. The view is
 * held only through a weak reference. viewRef marks the latest request, so only that request's
 * result reaches the view.
 */
package images;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.GH;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

import executor.ExecutorHolder;
import utils.BitmapUtils;

/** Loads a gallery image on the pool (mode 0: a skin of the skin gallery; 1: an asset) into a weakly held ImageView. */
public class AvatarLoadRequest {
    public final GH pool;
    public Object viewRef;
    // Source and key of a load run through app.gesture.TaskRunnable kind 6 (1: custom skin).
    public int sourceType;
    public String path;

    public AvatarLoadRequest(GH pool) {
        this.pool = pool;
    }

    public void load(final int mode, ImageView imageView, final String key) {
        // A weak reference, so a pending load does not keep the view or its screen alive.
        final WeakReference<ImageView> ref = new WeakReference<>(imageView);
        // Marks this call as the latest; a newer load on the same request replaces it, and the
        // older result is then dropped.
        viewRef = ref;
        // The application context outlives the view, so the background load never holds an
        // activity.
        final Context context = imageView.getContext().getApplicationContext();
        ((ExecutorService) ((ExecutorHolder) pool.c).executor).execute(() -> {
            // Any mode other than 1 loads a gallery skin.
            final Bitmap bitmap = mode == 1 ? BitmapUtils.loadAsset(context, key) : BitmapUtils.loadGallerySkin(context, key);
            // A failed load posts nothing, leaving the view's current image in place.
            if (bitmap == null) {
                return;
            }
            pool.e(() -> {
                // A recycled holder clears viewRef, so a late result is dropped.
                ImageView view = ref.get();
                if (view != null && viewRef == ref) {
                    view.setImageBitmap(bitmap);
                }
            });
        });
    }
}
