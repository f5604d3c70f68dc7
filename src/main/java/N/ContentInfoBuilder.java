/*
 * Builder contract: set the extras, link Uri and flags, then build a ContentInfoCompat from them.
 */
package N;

import android.net.Uri;
import android.os.Bundle;

/** Content info builder. */
public interface ContentInfoBuilder {
    ContentInfoCompat build();

    void setExtras(Bundle extras);

    void setLinkUri(Uri uri);

    void setFlags(int flags);
}
