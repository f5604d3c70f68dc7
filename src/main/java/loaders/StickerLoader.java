/*
 * Shared state for one sticker load that LoadRunnable reads: path, width and height must be set
 * before the job runs, while callback may be replaced or nulled meanwhile.
 */
package loaders;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.internal.ads.GH;

import java.util.ArrayList;
import java.util.List;

import sticker.LoadCallback;

/** One sticker image load: asset path, target size, result list and callback. */
public class StickerLoader {
    public final Context context;
    public final GH pool;
    public LoadCallback callback;
    public final List<Bitmap> bitmaps = new ArrayList<>();
    public int width;
    public int height;
    public String path;

    public StickerLoader(Context context, GH pool) {
        // Keeps the application context rather than the caller's.
        this.context = context.getApplicationContext();
        this.pool = pool;
    }
}
