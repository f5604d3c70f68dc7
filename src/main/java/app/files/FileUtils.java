/*
 * Maps a content URI's file into memory read-only, and turns every failure into null.
 */
package app.files;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class FileUtils {
    private FileUtils() {
    }

    /** The file at uri mapped read-only, or null when it cannot be opened. */
    public static ByteBuffer mapFile(Context context, Uri uri) {
        // The descriptor is opened read-only, and try-with-resources closes it on every return
        // path, the null one included.
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r")) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = in.getChannel();
                // A mapping does not depend on the channel that made it, so the returned buffer
                // stays valid after the stream and the descriptor are closed.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (Exception e) {
            return null;
        }
    }
}
