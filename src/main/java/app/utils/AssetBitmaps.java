/*
 * Loads gallery bitmaps and widens legacy skins. loadSkin tries the bundled asset and then
 * loadCustomSkin, which tries the user gallery and then the name as a file path; each step runs
 * only when the one before returned null. convertLegacySkin copies a 64x32 skin onto a 64x64
 * canvas and mirrors two blocks into the lower rows.
 */
package app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.io.File;
import java.nio.ByteBuffer;

import ru.quavilio.hag_selbezo.model.BgGalleryItem;
import utils.BitmapUtils;

/** Loads skins and backgrounds for the galleries. */
public final class AssetBitmaps {
    private AssetBitmaps() {
    }

    /** A skin of the user's gallery (<external Pictures>/Skin gallery/name, or an absolute path). */
    public static Bitmap loadCustomSkin(Context context, String name) {
        if (name == null) {
            return null;
        }
        Bitmap bitmap = BitmapUtils.loadGallerySkin(context, name);
        // The path fallback runs only when the gallery load returned null and the name is an
        // existing regular file; otherwise null is returned.
        if (bitmap == null && new File(name).isFile()) {
            bitmap = BitmapFactory.decodeFile(name);
        }
        return bitmap;
    }

    /** A bundled skin from the assets (falls back to the user's gallery). */
    public static Bitmap loadSkin(Context context, String path) {
        if (path == null) {
            return null;
        }
        Bitmap bitmap = BitmapUtils.loadAsset(context, path);
        return bitmap != null ? bitmap : loadCustomSkin(context, path);
    }

    /** Converts a legacy 64x32 skin to 64x64: the left leg and arm mirror the right ones. */
    public static Bitmap convertLegacySkin(Bitmap legacy) {
        Bitmap skin = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(skin);
        // The legacy image fills rows 0 to 31. Rows 32 to 47 stay transparent, and the two
        // mirrored 16x16 blocks fill x 16 to 31 and 32 to 47 of rows 48 to 63.
        canvas.drawBitmap(legacy, 0.0f, 0.0f, null);
        mirror(canvas, legacy, new Rect(0, 16, 16, 32), 16, 48);
        mirror(canvas, legacy, new Rect(40, 16, 56, 32), 32, 48);
        return skin;
    }

    private static void mirror(Canvas canvas, Bitmap src, Rect area, int toX, int toY) {
        Matrix flip = new Matrix();
        // Scaling x by -1 flips the block left to right, so column 0 ends up as column 15 of a
        // 16-wide part.
        flip.preScale(-1.0f, 1.0f);
        Bitmap part = Bitmap.createBitmap(src, area.left, area.top, area.width(), area.height(), flip, false);
        canvas.drawBitmap(part, toX, toY, null);
    }

    /** The emoji metadata of a font file (kept as the mapped buffer). */
    public static Object readMetadata(ByteBuffer buffer) {
        return buffer;
    }

    public static Bitmap loadBackground(BgGalleryItem item, Context context) {
        return BitmapUtils.loadBackground(item, context);
    }
}
