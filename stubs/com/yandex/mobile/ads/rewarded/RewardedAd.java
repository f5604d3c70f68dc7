// Stand-in for com.yandex.mobile.ads.rewarded.RewardedAd: a blank ad; show reports shown, the reward, then dismissed.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class RewardedAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedAdEventListener listener;

    public void setAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        this.handler.post(() -> {
            RewardedAdEventListener l = this.listener;
            if (l == null) return;
            l.onAdShown();
            l.onAdImpression(null);
            this.handler.post(() -> {
                RewardedAdEventListener l2 = this.listener;
                if (l2 == null) return;
                // Fixed reward of 1 "reward" even though nothing is shown; the SDK takes the
                // amount and type from the ad unit.
                l2.onRewarded(new Reward() {
                    @Override
                    public int getAmount() {
                        return 1;
                    }

                    @Override
                    public String getType() {
                        return "reward";
                    }
                });
                RewardedAdEventListener l3 = this.listener;
                if (l3 != null) l3.onAdDismissed();
            });
        });
    }
}
