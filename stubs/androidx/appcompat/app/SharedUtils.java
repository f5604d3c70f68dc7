// Stand-in for merged library helpers under androidx.appcompat.app (dead code only): dp conversion and a descriptor hook.
package androidx.appcompat.app;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class SharedUtils {

    private SharedUtils() {
    }

    public static int dpToPx(int dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    // Dead: the descriptor builder of the serialization library; nothing here builds one.
    public static <T> T buildDescriptor(String serialName, Object kind, Object[] typeParameters, Object builder) {
        throw new UnsupportedOperationException("buildDescriptor");
    }
}
