/*
 * Handles a subscription-purchase query result by finding the single purchase that holds any of
 * the old SKUs and passing a replacement request for the new plan to
 * billingManager.billingClient.e. Matching purchases are collected first; zero matches end
 * silently, several log an error, and exactly one leads to a BillingFlowParams built from the new
 * plan's first offer token and the old purchase's token with mode 5. Every failure is logged or
 * thrown here, and no value is returned.
 */
package app.billing;

import flow.PurchaseFlowOptions;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingFlowParams;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.l_2;
import com.google.android.gms.internal.ads.tk;

import product.ProductParamsBuilder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class SubscriptionUpgradeListener implements l_2 {
    public final BillingManager billingManager;
    public final String[] oldSkus;
    public final ProductDetails newPlan;
    public final Activity activity;

    public SubscriptionUpgradeListener(BillingManager billingManager, String[] oldSkus, ProductDetails newPlan,
            Activity activity) {
        this.billingManager = billingManager;
        this.oldSkus = oldSkus;
        this.newPlan = newPlan;
        this.activity = activity;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List purchaseList) {
        BillingManager billingManager = this.billingManager;
        com.android.billingclient.api.b_2 billingClient = billingManager.billingClient;
        // With a null client or a false b() the whole method does nothing, not even log.
        if (billingClient != null && billingClient.b()) {
            // Collect the purchases that hold any of the old subscription SKUs
            LinkedList subscribedPurchases = new LinkedList();
            int responseCode = billingResult.a;
            if (responseCode != 0) {
                Log.e("BillingManager", "Problem getting purchases: " + billingResult.b);
            } else {
                // For each purchase, every old SKU is compared with each string from purchase.a();
                // the contains check means a purchase holding two old SKUs is still counted once.
                for (Purchase purchase : (List<Purchase>) purchaseList) {
                    for (String oldSku : oldSkus) {
                        for (String sku : (ArrayList<String>) purchase.a()) {
                            if (sku.equals(oldSku) && !subscribedPurchases.contains(purchase)) {
                                subscribedPurchases.add(purchase);
                            }
                        }
                    }
                }
            }
            int subscribedPlansCount = subscribedPurchases.size();
            if (subscribedPlansCount != 0) {
                // Exactly one match is required, since the request carries only one old token;
                // with two matches the error reads "2 subscriptions subscribed to" and nothing is
                // sent.
                if (subscribedPlansCount != 1) {
                    Log.e("BillingManager",
                            subscribedPurchases.size() + " subscriptions subscribed to. Upgrade not possible.");
                    return;
                }
                Purchase oldPurchase = (Purchase)subscribedPurchases.get(0);
                ProductDetails newPlan = this.newPlan;
                List offers = newPlan.h;
                // A null offer list on the new plan ends the method silently; otherwise only the
                // first entry's token is used.
                if (offers == null) {
                    return;
                }
                String offerToken = ((i_2)offers.get(0)).a;
                ArrayList productParamsList = new ArrayList();
                ProductParamsBuilder paramsBuilder = new ProductParamsBuilder(16);
                paramsBuilder.setProductDetails(newPlan);
                // Checked after setProductDetails, so an empty token throws before the builder is
                // built or anything is sent.
                if (TextUtils.isEmpty(offerToken)) {
                    throw new IllegalArgumentException("offerToken can not be empty");
                }
                paramsBuilder.offerToken = offerToken;
                productParamsList.add(paramsBuilder.build());
                tk flowBuilder = new tk(17);
                PurchaseFlowOptions initialOptions = new PurchaseFlowOptions();
                initialOptions.mode = 0;
                initialOptions.enabled = true;
                flowBuilder.d = initialOptions;
                flowBuilder.c = new ArrayList(productParamsList);
                String oldToken = oldPurchase.b();
                // The null arguments make the second halves constant: useOldToken equals a
                // non-empty oldToken and useOldExternalId is always false, so the first throw
                // cannot fire and the second fires exactly when oldToken is empty.
                boolean useOldToken = !TextUtils.isEmpty(oldToken) || !TextUtils.isEmpty(null);
                boolean useOldExternalId = !TextUtils.isEmpty(null);
                if (useOldToken && useOldExternalId) {
                    throw new IllegalArgumentException(
                            "Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                if (!useOldToken && !useOldExternalId) {
                    throw new IllegalArgumentException(
                            "Old SKU purchase information(token/id) or original external transaction id must be provided.");
                }
                // Replace the old subscription's purchase with the new plan
                com.android.billingclient.api.e_2 updateParams = new com.android.billingclient.api.e_2();
                updateParams.b = oldToken;
                updateParams.a = 5;
                PurchaseFlowOptions updateOptions = new PurchaseFlowOptions();
                updateOptions.token = updateParams.b;
                updateOptions.mode = updateParams.a;
                // This second options object replaces the one set in flowBuilder.d earlier, so
                // mode becomes 5 and enabled is not set on it.
                flowBuilder.d = updateOptions;
                BillingFlowParams flowParams = flowBuilder.j();
                BillingResult result = billingManager.billingClient.e(activity, flowParams);
                // A non-zero field a is only logged; the caller is not told.
                if (result.a != 0) {
                    Log.e("BillingManager", "Billing failed: + " + result.b);
                }
            }
        }
    }
}
