// Stand-in for merged layout-binding helpers under androidx.appcompat.app (dead code only).
package androidx.appcompat.app;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class a_2 {

    private a_2() {
    }

    public static boolean C0(Object div, Object resolver) {
        return false;
    }

    public static boolean F0(Object div, Object resolver) {
        return false;
    }

    public static boolean m0(Object div) {
        return false;
    }

    public static void k1(ViewGroup group, Object divView, List<?> items, List<?> oldItems) {
    }

    public static int m1(Object value, DisplayMetrics metrics, Object unit) {
        return value instanceof Number
                ? Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ((Number) value).floatValue(), metrics)) : 0;
    }

    public static <T> T X0(Object alignment) {
        return null;
    }

    public static <T> T Y0(Object alignment) {
        return null;
    }

    public static void c(View view, Object horizontal, Object vertical) {
    }

    public static void E(Object listState, Object data) {
    }
}
