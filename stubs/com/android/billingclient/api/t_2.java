// Stand-in for the billing library's minified t_2 (service connection; unreached with the stand-in client).
package com.android.billingclient.api;

public final class t_2 {

    public final b_2 d;
    private final BillingClientStateListener listener;

    public t_2(b_2 client, BillingClientStateListener listener) {
        this.d = client;
        this.listener = listener;
    }

    // Delivers a setup result to the state listener.
    public void a(BillingResult result) {
        this.listener.onBillingSetupFinished(result);
    }
}
