/*
 * Two helpers: one turns a bitmap into PNG bytes in memory, the other refuses every encrypted
 * stream it is given.
 */
package app.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/** Bitmap helpers of the skin part thumbnails. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * The skin part assets are encrypted. This build has no key for them, so the call refuses:
     * it closes the stream and throws InvalidKeyException, which the caller catches.
     */
    public static Bitmap decodeEncrypted(InputStream in)
            throws IOException, NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException {
        // The stream is closed before the throw, so it is consumed either way and can't be read
        // again.
        in.close();
        throw new InvalidKeyException("No key for the encrypted skin part assets");
    }

    /** PNG bytes of the bitmap. */
    public static byte[] toByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 argument is ignored; the whole encoded image is held
        // in memory.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
