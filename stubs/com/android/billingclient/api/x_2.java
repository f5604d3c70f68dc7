// Stand-in for the billing library's minified x_2: the canned BillingResults.
package com.android.billingclient.api;

public final class x_2 {

    public static final BillingResult b = new BillingResult(-2, "Client does not support this feature.");
    public static final BillingResult g = new BillingResult(5, "Invalid purchase token.");
    public static final BillingResult j = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult k = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult ok = new BillingResult(0, "");
    public static final BillingResult canceled = new BillingResult(1, "User canceled.");
}
