package O0;

import android.view.ContentInfo;

/** Holds a platform ContentInfo. */
public class g_2 {
    public final ContentInfo info;

    public g_2(ContentInfo info) {
        this.info = info;
    }
}
