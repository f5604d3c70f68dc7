/*
 * Writes the bitmap to a fixed cache file, wraps it in a FileProvider content URI and starts the
 * chooser with a read grant.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Shares a bitmap as a PNG through the system chooser. */
public final class ShareBuilder {
    public final Context context;
    public int mode;

    public ShareBuilder(Context context) {
        this.context = context;
    }

    /** Throws ActivityNotFoundException when no app can receive the share. */
    public void share(Bitmap bitmap) {
        File dir = new File(context.getCacheDir(), "images");
        // A directory that can't be created ends the share silently, as does a write failure
        // below.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // The same file name is reused, so each share overwrites the previous image.
        File file = new File(dir, "shared_image.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return;
        }
        // The authority must match a manifest FileProvider whose paths cover the cache images
        // directory, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, "ru.quavilio.hag_selbezo.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        // Without this grant the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(intent, null));
    }
}
