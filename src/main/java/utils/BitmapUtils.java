/*
 * Decodes bitmaps from assets, resources and the app's external Pictures folders. The sized
 * decoders use two passes: a bounds-only pass fills the image size into Options, sampleSize picks
 * a power-of-two reduction, and a second pass decodes the reduced bitmap. A source that cannot be
 * opened gives null instead of an exception.
 */
package utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import ru.quavilio.hag_selbezo.model.BgGalleryItem;

// Bitmap decoding helpers.
public class BitmapUtils {
    // Largest power-of-two sample size that keeps the image at least width x height.
    static int sampleSize(BitmapFactory.Options options, int width, int height) {
        int sample = 1;
        // A zero or negative target turns sampling off, so the image decodes at full size.
        if (width <= 0 || height <= 0) return sample;
        // Doubles while the next halving still meets both targets. For a 4000x3000 image and a
        // 1000x700 target, 2 gives 2000x1500 and 4 gives 1000x750; 8 would give 500x375, so the
        // result is 4.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    public static Bitmap decodeAsset(AssetManager assets, String path, int width, int height) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds pass: no pixels are allocated, only outWidth and outHeight are filled.
            options.inJustDecodeBounds = true;
            try (InputStream in = assets.open(path)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = sampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            // The asset is opened again because the first stream was read and closed.
            try (InputStream in = assets.open(path)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            // A missing or unreadable asset gives null instead of an error.
            return null;
        }
    }

    public static Bitmap decodeScaled(AssetManager assets, String path, int width, int height) {
        return decodeAsset(assets, path, width, height);
    }

    public static Bitmap decodeSampledBitmap(Resources res, int resId, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Resources can be decoded twice by id, so no stream reopening or catch is needed here.
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static Bitmap decodeResource(Resources res, int resId, int width, int height) {
        return decodeSampledBitmap(res, resId, width, height);
    }

    // Whole asset image, or null when it is missing or undecodable.
    public static Bitmap loadAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    // A skin from <external Pictures>/Skin gallery/, or null.
    public static Bitmap loadGallerySkin(Context context, String fileName) {
        File file = new File(new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Skin gallery"), fileName);
        // Decoded at full size with no sampling; null when the file is absent.
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    // A default background from assets/backgrounds, a user one from <external Pictures>/Background gallery; screen-sized.
    public static Bitmap loadBackground(BgGalleryItem item, Context context) {
        if (item == null) return null;
        int w = ImageUtils.getScreenWidth(), h = ImageUtils.getScreenHeight();
        // Default backgrounds come from assets and are sampled to the screen size.
        if (item.isDefault()) return decodeAsset(context.getAssets(), "backgrounds/" + item.filename(), w, h);
        File file = new File(new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Background gallery"), item.filename());
        // A user background whose file is gone gives null.
        if (!file.exists()) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Uses the same two-pass sampling as decodeAsset, but each pass opens a new file stream.
        decodeStream(file, options);
        options.inSampleSize = sampleSize(options, w, h);
        options.inJustDecodeBounds = false;
        return decodeStream(file, options);
    }

    // Through a stream rather than decodeFile, whose descriptor handling needs java.io opened to the JVM under Robolectric.
    private static Bitmap decodeStream(File file, BitmapFactory.Options options) {
        try (InputStream in = new java.io.FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
