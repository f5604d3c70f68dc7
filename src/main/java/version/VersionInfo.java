/*
 * Static, mutable copy of the SDK level, read once when the class loads.
 */
package version;

import android.os.Build;

// The running SDK level.
public class VersionInfo {
    public static Integer sdkInt = Build.VERSION.SDK_INT;
}
