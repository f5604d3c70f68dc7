// Stand-in for com.android.billingclient.api.BillingFlowParams (built by gms.internal.ads.tk.j()).
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {

    public final List<?> productDetailsParams;
    public final Object subscriptionUpdate;

    /**
     * Set directly here; the billing library builds these only through newBuilder().
     */
    public BillingFlowParams(List<?> productDetailsParams, Object subscriptionUpdate) {
        this.productDetailsParams = productDetailsParams;
        this.subscriptionUpdate = subscriptionUpdate;
    }
}
