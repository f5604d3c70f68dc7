// Stand-in for com.yandex.mobile.ads.banner.BannerAdSize.
package com.yandex.mobile.ads.banner;

import android.content.Context;

public final class BannerAdSize {

    private final int width;
    private final int height;

    private BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // A sticky banner of the given width (dp); the height follows the usual 320x50 ratio, at least 50 dp.
    public static BannerAdSize stickySize(Context context, int width) {
        // Fixed formula, unlike the SDK: width 360 gives 18000/320 = 56.
        return new BannerAdSize(width, Math.max(50, width * 50 / 320));
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}
