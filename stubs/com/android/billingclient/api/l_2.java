// Stand-in for the billing library's minified l_2 (PurchasesResponseListener).
package com.android.billingclient.api;

import java.util.List;

public interface l_2 {

    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
