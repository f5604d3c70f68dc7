// Stand-in for the billing library's minified p_2: the consume (kind 0) / acknowledge (kind 5) request, run by b_2.j.
package com.android.billingclient.api;

import java.util.concurrent.Callable;

import app.billing.PurchaseHandler;
import params.TokenRequest;

public final class p_2 implements Callable<Object> {

    private final b_2 client;
    private final Object params;
    private final PurchaseHandler listener;
    private final int kind;

    public p_2(b_2 client, Object params, PurchaseHandler listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (this.kind == 0) {
            if (this.params instanceof TokenRequest) this.client.consume(((TokenRequest) this.params).token);
            // Reports OK even when no owned purchase had that token; Google Play answers an
            // unknown token with an error.
            this.client.g().post(() -> this.listener.onConsumeResponse(x_2.ok));
        } else {
            this.client.g().post(() -> this.listener.onAcknowledgePurchaseResponse(x_2.ok));
        }
        return null;
    }
}
