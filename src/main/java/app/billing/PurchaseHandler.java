/*
 * Reacts to acknowledge and consume results for one purchase, updating the purchases list,
 * processedPurchases set and query flags shared on its BillingManager. An acknowledged purchase
 * joins the list; a consumed donation clears its stored count.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.HashSet;

import app.prefs.AppPreferences;

public final class PurchaseHandler {
    public final BillingManager billingManager;
    public final Purchase purchase;

    public PurchaseHandler(BillingManager billingManager, Purchase purchase) {
        this.billingManager = billingManager;
        this.purchase = purchase;
    }

    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        BillingManager billingManager = this.billingManager;
        int responseCode = billingResult.a;
        if (responseCode == 0) {
            Purchase purchase = this.purchase;
            ArrayList<Purchase> purchases = billingManager.purchases;
            // The contains check keeps a purchase acknowledged twice from appearing twice in the
            // list.
            if (!purchases.contains(purchase)) {
                purchases.add(purchase);
            }
            // Both flags are set by QueryListener; until both are true the purchase just waits in
            // the list for a later applyPurchases.
            if (billingManager.inappQueried && billingManager.subsQueried) {
                billingManager.applyPurchases();
            }
        }
    }

    public void onConsumeResponse(BillingResult billingResult) {
        BillingManager billingManager = this.billingManager;
        HashSet<Purchase> processedPurchases = billingManager.processedPurchases;
        Purchase purchase = this.purchase;
        // Removal happens before the result is checked, so the purchase leaves the set even when
        // field a is non-zero.
        processedPurchases.remove(purchase);
        if (billingResult.a == 0 && billingManager.owner != null) {
            // Exact list-element matches, tried in the order 1, 5, 10, 20; only the first match
            // clears a pref, and any other product clears none.
            if (purchase.a().contains("donate_1_dollar")) {
                AppPreferences.getInstance().removePref("PREF_DONATE_1_DOLLAR_COUNT");
            } else if (purchase.a().contains("donate_5_dollars")) {
                AppPreferences.getInstance().removePref("PREF_DONATE_5_DOLLARS_COUNT");
            } else if (purchase.a().contains("donate_10_dollars")) {
                AppPreferences.getInstance().removePref("PREF_DONATE_10_DOLLARS_COUNT");
            } else if (purchase.a().contains("donate_20_dollars")) {
                AppPreferences.getInstance().removePref("PREF_DONATE_20_DOLLARS_COUNT");
            }
        }
    }
}
