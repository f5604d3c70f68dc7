/*
 * Builds paths for files in one folder under the app's files dir.
 */
package storage;

import android.content.Context;

import java.io.File;

// Files of the image editor gallery (under the app's files dir).
public class FileUtils {
    public static File getImageFile(Context context, String name) {
        File dir = new File(context.getFilesDir(), "Image editor gallery");
        // Called on every lookup so the folder exists before the file is used; false is returned
        // when it already exists, and the result is ignored.
        dir.mkdirs();
        return new File(dir, name);
    }
}
