// Stand-in for com.yandex.mobile.ads.banner.BannerAdView: a load ends, on a later turn of the main loop, in a blank banner.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;

public class BannerAdView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerAdSize adSize;
    private String adUnitId;
    private BannerAdEventListener listener;
    private boolean destroyed;

    public BannerAdView(Context context) {
        super(context);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Always reports a load with nothing to show; the failure, click and impression callbacks
        // never fire, unlike the SDK.
        this.handler.post(() -> {
            BannerAdEventListener l = this.listener;
            if (!this.destroyed && l != null) l.onAdLoaded();
        });
    }

    public void destroy() {
        this.destroyed = true;
        this.listener = null;
        this.handler.removeCallbacksAndMessages(null);
    }
}
