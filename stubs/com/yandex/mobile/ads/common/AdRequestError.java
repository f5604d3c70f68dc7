// Stand-in for com.yandex.mobile.ads.common.AdRequestError.
package com.yandex.mobile.ads.common;

public final class AdRequestError {

    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return this.code;
    }

    public String getDescription() {
        return this.description;
    }
}
