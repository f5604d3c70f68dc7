// Stand-in for the billing library's minified v_2: builds a log event for b_2.k.
package com.android.billingclient.api;

public final class v_2 {

    public static Object a(int reason, int operation, BillingResult result) {
        return "billing event " + reason + "/" + operation + ": " + result.a + " " + result.b;
    }
}
