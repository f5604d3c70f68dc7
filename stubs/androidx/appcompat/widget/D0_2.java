// Stand-in for androidx.appcompat's minified ListPopupWindow internals (dead code only).
package androidx.appcompat.widget;

import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

public class D0_2 {
    public PopupWindow A;
    public final Handler w = new Handler(Looper.getMainLooper());
    public Runnable s;
}
