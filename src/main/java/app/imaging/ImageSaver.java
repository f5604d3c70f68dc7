/*
 * Writes a bitmap as a lossless PNG, named from a prefix and the current time, and returns that
 * name or null. From API level Q it first inserts a MediaStore entry in the shared Pictures
 * collection and writes into it. An exception, a null URI or stream, or a failed compress there
 * falls through to a file in the app's external Pictures folder. Earlier levels go straight to
 * that folder.
 */
package app.imaging;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Saves a bitmap as a PNG in the pictures collection. */
public final class ImageSaver {
    private ImageSaver() {
    }

    /** The saved file's name, or null when it could not be written. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        return saveBitmap(context, bitmap, "paper_");
    }

    /** Saved as prefix + the time + ".png". */
    public static String saveBitmap(Context context, Bitmap bitmap, String prefix) {
        // Example: prefix "paper_" at time 12345 gives "paper_12345.png". Two saves in the same
        // millisecond get the same name.
        String name = prefix + System.currentTimeMillis() + ".png";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            // RELATIVE_PATH exists only from API level Q, which is why the version check guards
            // this branch.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            try {
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream out = resolver.openOutputStream(uri)) {
                        // PNG ignores the quality argument because the format is lossless. A false
                        // result from compress falls through to the app-folder path.
                        if (out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                            return name;
                        }
                    }
                }
            } catch (Exception e) {
                // falls back to the app's own pictures folder below
            }
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // mkdirs runs only when the folder is missing. If the folder cannot be created, the method
        // returns null without trying to write.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        // try-with-resources closes the file before the name or null is returned.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? name : null;
        } catch (Exception e) {
            return null;
        }
    }
}
