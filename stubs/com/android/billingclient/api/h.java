// Stand-in for the billing library's minified h (PricingPhase: a = currency code, b = price in micros).
package com.android.billingclient.api;

public final class h {

    public final String a;
    public final long b;

    public h(String currencyCode, long priceMicros) {
        this.a = currencyCode;
        this.b = priceMicros;
    }
}
