// Stand-in for com.yandex.mobile.ads.common.MobileAds: initialisation completes on the next turn of the main loop.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {

    public static void initialize(Context context, InitializationListener listener) {
        // Initialises nothing, only posts the callback.
        new Handler(Looper.getMainLooper()).post(listener::onInitializationCompleted);
    }
}
