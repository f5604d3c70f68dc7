/*
 * Logs a message and a throwable at error level through Android's Log.
 */
package app.imaging;

import android.util.Log;

public final class ImageUtils {
    private ImageUtils() {
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
