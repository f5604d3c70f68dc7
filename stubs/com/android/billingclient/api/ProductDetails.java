// Stand-in for com.android.billingclient.api.ProductDetails (minified: c = product id, d = type, h = subscription offers).
package com.android.billingclient.api;

import java.util.List;

public final class ProductDetails {

    public final String c;
    public final String d;
    public final List<i_2> h;
    private final g_2 oneTime;

    public ProductDetails(String productId, String productType, g_2 oneTimeOffer, List<i_2> offers) {
        this.c = productId;
        this.d = productType;
        this.oneTime = oneTimeOffer;
        this.h = offers;
    }

    // The one-time purchase offer, null for a subscription.
    public g_2 a() {
        return this.oneTime;
    }

    /**
     * Compares id and type only; the billing library's ProductDetails compares its whole JSON
     * source.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProductDetails)) return false;
        ProductDetails p = (ProductDetails) o;
        return this.c.equals(p.c) && this.d.equals(p.d);
    }

    @Override
    public int hashCode() {
        return this.c.hashCode() * 31 + this.d.hashCode();
    }
}
