// Stand-in for com.yandex.mobile.ads.common.AdRequest.
package com.yandex.mobile.ads.common;

public final class AdRequest {

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
