// Stand-in for the billing library's minified g_2 (OneTimePurchaseOfferDetails: a = currency code, b = price in micros).
package com.android.billingclient.api;

public final class g_2 {

    public final String a;
    public final long b;

    public g_2(String currencyCode, long priceMicros) {
        this.a = currencyCode;
        this.b = priceMicros;
    }
}
