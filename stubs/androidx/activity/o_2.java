// Stand-in for androidx.activity's minified back-dispatcher holder (dead code only).
package androidx.activity;

import java.util.ArrayList;
import java.util.List;

public class o_2 {
    public final Observers b = new Observers();

    public static class Observers {
        public final List<h> observers = new ArrayList<>();

        public void a(h observer) {
            observers.add(observer);
        }
    }
}
