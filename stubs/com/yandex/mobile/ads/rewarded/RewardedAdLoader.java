// Stand-in for com.yandex.mobile.ads.rewarded.RewardedAdLoader: loads a blank ad on a later turn of the main loop.
package com.yandex.mobile.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;

public class RewardedAdLoader {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedAdLoadListener listener;

    public RewardedAdLoader(Context context) {
    }

    public void setAdLoadListener(RewardedAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        // Succeeds for any ad unit; onAdFailedToLoad never fires, unlike the SDK.
        this.handler.post(() -> {
            RewardedAdLoadListener l = this.listener;
            if (l != null) l.onAdLoaded(new RewardedAd());
        });
    }
}
