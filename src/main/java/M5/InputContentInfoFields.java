/*
 * Immutable holder of a content Uri, its ClipDescription and a link Uri, kept as plain fields
 * rather than as a platform InputContentInfo object.
 */
package M5;

import android.content.ClipDescription;
import android.net.Uri;

/** Input content info kept as plain fields. */
public class InputContentInfoFields {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public InputContentInfoFields(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
