// Stand-in for the billing library's minified e_2 (SubscriptionUpdateParams builder: b = old token, a = replacement mode).
package com.android.billingclient.api;

public final class e_2 {

    public int a;
    public String b;
}
