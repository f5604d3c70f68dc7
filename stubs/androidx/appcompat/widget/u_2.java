// Stand-in for androidx.appcompat's minified AppCompatDrawableManager (dead code only): tint mode and filter.
package androidx.appcompat.widget;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class u_2 {
    public static final PorterDuff.Mode b = PorterDuff.Mode.SRC_IN;

    private u_2() {
    }

    /**
     * Builds a new filter on each call, while androidx caches them.
     */
    public static ColorFilter c(int color, PorterDuff.Mode mode) {
        return new PorterDuffColorFilter(color, mode);
    }
}
