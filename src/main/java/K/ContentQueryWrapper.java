/*
 * Runs content queries by Uri, projection and selection arguments, and close releases the wrapper.
 */
package K;

import android.database.Cursor;
import android.net.Uri;

/** Content query wrapper. */
public interface ContentQueryWrapper {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
