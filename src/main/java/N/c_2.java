package N;

import android.net.Uri;
import android.os.Bundle;

/** Content info builder. */
public interface c_2 {
    f a();

    void g(Bundle extras);

    void l(Uri uri);

    void m(int flags);
}
