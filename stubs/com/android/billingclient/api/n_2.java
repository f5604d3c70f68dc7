// Stand-in for the billing library's minified n_2 (QueryProductDetailsParams.Product builder: b = id, c = type).
package com.android.billingclient.api;

public final class n_2 {

    public String b;
    public String c;

    // Builds the product (the builder itself serves as the product).
    public n_2 a() {
        if (this.b == null) throw new IllegalArgumentException("Product id must be provided.");
        if (this.c == null) throw new IllegalArgumentException("Product type must be provided.");
        return this;
    }
}
