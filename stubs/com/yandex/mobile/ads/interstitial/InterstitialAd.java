// Stand-in for com.yandex.mobile.ads.interstitial.InterstitialAd: a blank ad; show reports shown, then dismissed.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdEventListener listener;

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        // Opens no screen and ignores the activity; the click and failure callbacks never fire.
        this.handler.post(() -> {
            InterstitialAdEventListener l = this.listener;
            if (l == null) return;
            l.onAdShown();
            l.onAdImpression(null);
            this.handler.post(() -> {
                InterstitialAdEventListener l2 = this.listener;
                if (l2 != null) l2.onAdDismissed();
            });
        });
    }
}
