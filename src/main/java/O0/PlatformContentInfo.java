/*
 * Holds a platform ContentInfo, set once at construction and final after that.
 */
package O0;

import android.view.ContentInfo;

/** Holds a platform ContentInfo. */
public class PlatformContentInfo {
    public final ContentInfo info;

    public PlatformContentInfo(ContentInfo info) {
        this.info = info;
    }
}
