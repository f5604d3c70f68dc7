// Stand-in for androidx.appcompat's minified ThemeUtils (dead code only): state sets and theme colour lookups.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public final class U0_2 {
    public static final int[] b = {-android.R.attr.state_enabled};
    public static final int[] c = {android.R.attr.state_focused};
    public static final int[] d = {android.R.attr.state_pressed};
    public static final int[] e = {android.R.attr.state_checked};
    public static final int[] f = new int[0];

    private U0_2() {
    }

    // Disabled colour of a theme attribute.
    public static int b(Context context, int attr) {
        ColorStateList list = d(context, attr);
        // Without a colour list this returns the plain theme colour, while androidx's ThemeUtils
        // applies the theme's disabledAlpha in that case.
        return list == null ? c(context, attr) : list.getColorForState(b, list.getDefaultColor());
    }

    public static int c(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static ColorStateList d(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }
}
