/*
 * Wraps a platform InputContentInfo built in the constructor from the content Uri, description and
 * link Uri, so the platform object exists as soon as the wrapper does.
 */
package S;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** Input content info backed by the platform class. */
public class PlatformInputContentInfo {
    public final InputContentInfo info;

    public PlatformInputContentInfo(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
