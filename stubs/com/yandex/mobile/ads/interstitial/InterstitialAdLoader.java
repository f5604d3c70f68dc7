// Stand-in for com.yandex.mobile.ads.interstitial.InterstitialAdLoader: loads a blank ad on a later turn of the main loop.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;

public class InterstitialAdLoader {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        // Succeeds for any ad unit; onAdFailedToLoad never fires, unlike the SDK.
        this.handler.post(() -> {
            InterstitialAdLoadListener l = this.listener;
            if (l != null) l.onAdLoaded(new InterstitialAd());
        });
    }
}
