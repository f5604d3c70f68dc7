// Stand-in for androidx.fragment's minified Fragment state restore (dead code only).
package androidx.fragment.app;

import android.os.Bundle;

public class w_2 {
    public final Controller Q = new Controller();
    public Bundle e;

    public static class Controller {
        public final SavedState g = new SavedState();
    }

    public static class SavedState {
        public void b(Bundle bundle) {
        }
    }
}
