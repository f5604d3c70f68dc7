// Stand-in for androidx.core's minified ListViewAutoScrollHelper (dead code only).
package androidx.core.widget;

import android.view.View;
import android.widget.ListView;

public class h {
    public boolean n;
    public boolean o;
    public boolean p;
    public final Scroller b = new Scroller();
    public View d;
    public ListView r;

    // Whether the list can still scroll in the current direction.
    public boolean e() {
        return false;
    }

    public static class Scroller {
        public float d;
        public long e;
        public long f;
        public long g;
        public float h_2;
        public long i;

        // Eased value at the given time.
        public float a(long time) {
            return 0f;
        }
    }
}
