package I0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/** ContentInfo.Builder helpers. */
public final class b_2 {

    public static void z(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void y(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void x(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static ContentInfo.Builder n(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }
}
