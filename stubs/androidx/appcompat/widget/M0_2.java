// Stand-in for androidx.appcompat's minified ResourceManagerInternal (dead code only): f() loads a drawable.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class M0_2 {
    public Drawable f(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
