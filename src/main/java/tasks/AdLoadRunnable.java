/*
 * Meant for a worker thread: it takes the context, gallery item and callback from the zc fields c,
 * d and e. It decodes the item's image file at full size and its background asset at a third of
 * the screen, then posts both bitmaps to the main looper, so the callback runs on the main thread.
 * kind is stored but never checked in run.
 */
package tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.zc;

import java.io.File;
import java.lang.ref.WeakReference;

import callbacks.ResultHolder;
import ru.quavilio.hag_selbezo.model.ImageEditorGalleryItem;
import storage.FileUtils;
import utils.BitmapUtils;
import utils.ImageUtils;

// Kind 0: loads an image-editor gallery item (its image file and background asset) on the pool and hands both to the callback on the main thread.
public class AdLoadRunnable implements Runnable {
    public final zc useCase;
    public final int kind;

    public AdLoadRunnable(zc useCase, int kind) {
        this.useCase = useCase;
        this.kind = kind;
    }

    @Override
    public void run() {
        Context context = (Context) ((WeakReference<?>) useCase.c).get();
        // The context may have been collected; then nothing is loaded or posted.
        if (context == null) return;
        ImageEditorGalleryItem item = (ImageEditorGalleryItem) useCase.d;
        // Background decode target, e.g. a 1080x2400 screen gives 360x800.
        int w = ImageUtils.getScreenWidth() / 3, h = ImageUtils.getScreenHeight() / 3;
        Bitmap image = null;
        File file = FileUtils.getImageFile(context, item.getImage());
        // A missing file leaves image null instead of failing; decodeFile also returns null for an
        // unreadable file.
        if (file.exists()) image = BitmapFactory.decodeFile(file.getPath());
        Bitmap background = item.getBackground() == null ? null
                : BitmapUtils.decodeAsset(context.getAssets(), "image_editor_backgrounds/" + item.getBackground(), w, h);
        // Copied to a final local so the lambda can capture it.
        Bitmap loadedImage = image;
        new Handler(Looper.getMainLooper()).post(() -> {
            // The callback is read when the post runs, so clearing useCase.e before then drops the
            // result.
            Object callback = useCase.e;
            if (callback != null) ((ResultHolder) callback).onLoaded(loadedImage, background);
        });
    }
}
