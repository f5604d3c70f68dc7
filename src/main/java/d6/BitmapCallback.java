/*
 * On a pool thread, copies the gallery item's image file into cache/images/shared_image.png and
 * turns that copy into a FileProvider content Uri. The result is posted as SelbezoTask kind 21
 * through wrapper.ad. It carries null when the source is missing, the folder cannot be created or
 * the copy fails. Only a collected context skips the post.
 */
package d6;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.google.android.gms.internal.ads.GH;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import app.gesture.SelbezoTask;
import app.selbezo.ui.ResultWrapper;
import files.FileUtils;
import ru.quavilio.hag_selbezo.model.ImageEditorGalleryItem;

/** Kind 0 (on the pool): copies the editor-gallery image to the shared cache and posts its content Uri to SelbezoTask 21. */
public class BitmapCallback implements Runnable {
    public final ResultWrapper wrapper;
    public final int kind;

    public BitmapCallback(ResultWrapper wrapper, int kind) {
        this.wrapper = wrapper;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The context is held weakly; once it has been collected, nothing is copied or posted.
        Context context = (Context) ((WeakReference) wrapper.ref).get();
        if (context == null) {
            return;
        }
        Uri uri = null;
        File source = FileUtils.getFile(context, ((ImageEditorGalleryItem) wrapper.item).getImage());
        File dir = new File(context.getCacheDir(), "images");
        if (source.exists() && (dir.exists() || dir.mkdirs())) {
            // The name is fixed, so each share overwrites the previous copy.
            File shared = new File(dir, "shared_image.png");
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(shared)) {
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8 KB chunks until read reports the end of the stream.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                uri = FileProvider.getUriForFile(context, "ru.quavilio.hag_selbezo.fileprovider", shared);
            } catch (IOException e) {
                // A failed copy still posts, with a null Uri.
                uri = null;
            }
        }
        ((GH) wrapper.ad).e(new SelbezoTask(wrapper, 21, uri));
    }
}
