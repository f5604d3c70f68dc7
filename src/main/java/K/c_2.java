package K;

import android.database.Cursor;
import android.net.Uri;

/** Content query wrapper. */
public interface c_2 {
    Cursor q(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
