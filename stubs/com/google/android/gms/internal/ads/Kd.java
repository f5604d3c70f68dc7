// Stand-in for the ads SDK's minified com.google.android.gms.internal.ads.Kd: pack-preview loader / image_item view binding.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.gesture.SelbezoTask;

import executor.ExecutorHolder;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

import ru.quavilio.hag_selbezo.model.PackGalleryItem;

public final class Kd {

    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;

    public Kd(GH pool) {
        this.a = pool;
    }

    public Kd(Object root, Object placeholder, Object delete, Object image) {
        this.b = root;
        this.c = placeholder;
        this.d = delete;
        this.e = image;
    }

    // Loads the pack's preview image from the assets on the pool, then hands it to the callback on the main thread.
    public void p(Context context, PackGalleryItem item, Object callback) {
        this.d = new WeakReference<>(context);
        this.e = callback;
        GH pool = (GH) this.a;
        ((ExecutorService) ((ExecutorHolder) pool.c).executor).execute(() -> {
            Context ctx = ((WeakReference<Context>) this.d).get();
            if (ctx == null || this.e == null) {
                return;
            }
            String dir = item.path();
            String path = dir == null || dir.isEmpty() ? item.imageName()
                    : dir.endsWith("/") ? dir + item.imageName() : dir + "/" + item.imageName();
            Bitmap bitmap = null;
            try (InputStream in = ctx.getAssets().open(path)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception | OutOfMemoryError ignored) {
            }
            if (bitmap != null) {
                pool.e(new SelbezoTask(this, 20, bitmap));
            }
        });
    }
}
