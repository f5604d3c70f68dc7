// Stand-in for com.android.billingclient.api.BillingResult (minified fields: a = response code, b = debug message).
package com.android.billingclient.api;

public final class BillingResult {

    public final int a;
    public final String b;

    public BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
