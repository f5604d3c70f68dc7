// Stand-in for androidx.activity's minified OnBackInvokedCallback wrapper (dead code only).
package androidx.activity;

import android.window.OnBackInvokedCallback;

public class E_2 implements OnBackInvokedCallback {
    public final Runnable a;

    public E_2(Runnable onBack) {
        this.a = onBack;
    }

    @Override
    public void onBackInvoked() {
        a.run();
    }
}
