/*
 * Static pass-throughs to the platform ContentInfo.Builder, which exists from API 31. newBuilder
 * creates a builder from a ClipData and a source, and the setters then change that same builder in
 * place, so the order of calls is newBuilder, then the setters, then build on the builder.
 */
package I0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/** ContentInfo.Builder helpers. */
public final class ContentInfoBuilders {

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static ContentInfo.Builder newBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }
}
