// Stand-in for androidx.core's minified Api23 StaticLayout helper: l() obtains a StaticLayout.Builder.
package androidx.core.widget;

import android.text.StaticLayout;
import android.text.TextPaint;

public final class r_2 {

    private r_2() {
    }

    public static StaticLayout.Builder l(CharSequence text, int end, TextPaint paint, int width) {
        return StaticLayout.Builder.obtain(text, 0, end, paint, width);
    }
}
