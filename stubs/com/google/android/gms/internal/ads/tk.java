// Stand-in for the ads SDK's minified com.google.android.gms.internal.ads.tk: BillingFlowParams builder / view bindings.
package com.google.android.gms.internal.ads;

import com.android.billingclient.api.BillingFlowParams;

import java.util.ArrayList;
import java.util.List;

public final class tk {

    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;

    public tk(int kind) {
        this.a = kind;
    }

    public tk(Object root, Object confirm, Object edit, Object cancel) {
        this.b = root;
        this.c = confirm;
        this.d = edit;
        this.e = cancel;
    }

    public tk(Object root, int kind, Object image) {
        this.a = kind;
        this.c = root;
        this.d = image;
    }

    // Builds the flow params from the product params list c and the update options d.
    public BillingFlowParams j() {
        List<?> products = (List<?>) this.c;
        if (products == null || products.isEmpty()) throw new IllegalArgumentException("Details of the products must be provided.");
        return new BillingFlowParams(new ArrayList<>(products), this.d);
    }
}
