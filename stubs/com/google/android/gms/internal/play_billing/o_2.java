// Stand-in for the billing library's minified com.google.android.gms.internal.play_billing.o_2: logging.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class o_2 {

    public static void f(String tag, String msg) {
        Log.w(tag, msg);
    }
}
