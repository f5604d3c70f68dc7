/*
 * Receives a purchase-query result and routes it to BillingManager: queryType 0 sets inappQueried,
 * any other value sets subsQueried, and the list goes to handlePurchases only when field a is 0.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.l_2;

import java.util.List;

public final class QueryListener implements l_2 {
    public final int queryType;
    public final BillingManager billingManager;

    public QueryListener(BillingManager billingManager, int queryType) {
        this.queryType = queryType;
        this.billingManager = billingManager;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
        switch (queryType) {
            case 0:
                BillingManager billingManager = this.billingManager;
                // The flag is set before the result check, so a failed query still counts as
                // finished for the both-flags check in PurchaseHandler.
                billingManager.inappQueried = true;
                if (billingResult.a != 0) {
                    Log.e("BillingManager", "Problem getting purchases: " + billingResult.b);
                } else {
                    billingManager.handlePurchases(purchases);
                }
                return;

            default:
                BillingManager billingManager2 = this.billingManager;
                billingManager2.subsQueried = true;
                if (billingResult.a != 0) {
                    Log.e("BillingManager", "Problem getting subscriptions: " + billingResult.b);
                } else {
                    billingManager2.handlePurchases(purchases);
                }
        }
    }
}
