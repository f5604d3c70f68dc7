/*
 * Tracks store purchases and product details through the Play Billing client and turns what the
 * user owns into app state. The constructor seeds fallback prices and builds the client with this
 * object as the purchase listener. After a successful setup it requests product details for the
 * donation, one-time and subscription ids and queries owned purchases of both types; a failed
 * setup or a disconnect schedules a retry with a doubling delay. Incoming purchases are filtered,
 * donations are sent for consumption and unacknowledged ones for acknowledgement, and the rest are
 * collected. Once both query flags are set, applyPurchases writes the owned ids into the overlay,
 * the editor and the preferences.
 */
package app.billing;

import app.gesture.SelbezoTask;

import flow.PurchaseFlowOptions;

import query.QueryParamsBuilder;

import app.selbezo.ui.MainPresenter;
import app.selbezo.ui.OverlayController;

import app.prefs.AppPreferences;
import app.prefs.ImageEditorPrefs;

import contract.ActivityRef;

import app.gesture.TaskRunnable;

import product.ProductParamsBuilder;

import com.android.billingclient.api.BillingFlowParams;
import params.TokenRequest;

import adapter2.Adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.Z0_2;
import androidx.emoji2.text.o_2;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.h;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.v_2;
import com.android.billingclient.api.x_2;
import com.google.android.gms.internal.ads.px;
import com.google.android.gms.internal.ads.tk;
import com.google.android.gms.internal.play_billing.C_2;

import java.io.IOException;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import ru.quavilio.hag_selbezo.activity.Selbezo;

/**
 * Acts as its own purchase, connection and product-details listener, so all billing callbacks land
 * on this one object and share its fields.
 */
public final class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener, ProductDetailsResponseListener {

    /**
     * Static, so every instance posts its retries onto the same main-looper handler.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only holds purchases that are not pending, passed the check in handlePurchases, are not
     * donations and were already acknowledged; nothing in this class removes an entry.
     */
    public final ArrayList<Purchase> purchases = new ArrayList<>();
    /**
     * Filled by onProductDetailsResponse without duplicates; launchPurchaseFlow can only start a
     * flow for a product that has arrived here.
     */
    public final ArrayList<ProductDetails> productDetails = new ArrayList<>();
    public b_2 billingClient;
    /**
     * Starts with fixed fallback strings; updatePrices overwrites an entry only when the store
     * returned a price for that id, so an id missing from the store keeps its fallback.
     */
    public final HashMap<String, String> prices;
    /**
     * While this is null, applyPurchases cannot reach the UI and records pendingUnlock instead of
     * showing the overlay.
     */
    public OverlayController owner;
    /**
     * Set when an unlimited purchase is found with no owner yet; this class sets it but never
     * reads or clears it.
     */
    public boolean pendingUnlock = false;
    public boolean connected = false;
    /**
     * Cleared together with subsQueried in queryPurchases; handlePurchases applies purchases only
     * when both are true, so a partial result is never applied on its own.
     */
    public boolean inappQueried = false;
    public boolean subsQueried = false;
    /**
     * Milliseconds before the next reconnect attempt; scheduleRetry doubles it up to 900000 and a
     * successful setup resets it to 1000.
     */
    public long retryDelay = 1000L;
    /**
     * Guards against sending a consume request twice for the same donation purchase; membership
     * relies on Purchase equality, and entries stay after the response whatever its result.
     */
    public final HashSet<Purchase> processedPurchases = new HashSet<>();

    /**
     * Fills the fallback price table first, then rejects a null context before any client exists,
     * then builds the client with this manager as its listener.
     */
    public BillingManager(Context context) {
        HashMap<String, String> map = new HashMap<>();
        this.prices = map;
        map.put("sub_unlimited_weekly", "1.99$");
        map.put("sub_unlimited_yearly", "19.99$");
        map.put("unlimited_one_time", "29.99$");
        map.put("donate_1_dollar", "1$");
        map.put("donate_5_dollars", "5$");
        map.put("donate_10_dollars", "10$");
        map.put("donate_20_dollars", "20$");
        map.put("image_editor_sticker_1", "0.99$");
        map.put("image_editor_backgrounds", "1.99$");
        Adapter fontProvider = new Adapter(16);
        // The check comes after the adapter is built but before the client, so a null context
        // throws IllegalArgumentException and no client is created.
        if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
        this.billingClient = new b_2(fontProvider, context, this);
        // Passes this manager to the client again through f; the setup and disconnect callbacks
        // below are the BillingClientStateListener methods it implements.
        billingClient.f(this);
    }

    /**
     * Rebuilds all owned state from the purchases list in four passes: unlimited unlock,
     * background pack, stickers, and the full set of bought ids in preferences.
     */
    public final void applyPurchases() {
        // In debug-purchase mode every pass is skipped, so stored state keeps whatever was set
        // elsewhere.
        if (AppPreferences.getInstance().debugPurchases) return;

        // Any one of nine ids counts: the plain names and the same names with a ua_ or pao_
        // prefix; the first match ends the scan.
        boolean hasAnySubscriptionOrUnlimitedOnetime = false;
        for (int i = 0, sp = purchases.size(); i < sp; i++) {
            Purchase purchase = purchases.get(i);
            ArrayList<String> ownedSkus = purchase.a();
            boolean containsSkuEnglish =
                    ownedSkus.contains("sub_unlimited_weekly")
                            || ownedSkus.contains("sub_unlimited_yearly")
                            || ownedSkus.contains("unlimited_one_time");
            boolean containsSkuUkrainian =
                    ownedSkus.contains("ua_sub_unlimited_weekly")
                            || ownedSkus.contains("ua_sub_unlimited_yearly")
                            || ownedSkus.contains("ua_unlimited_one_time");
            boolean containsSkuPortuguese =
                    ownedSkus.contains("pao_sub_unlimited_weekly")
                            || ownedSkus.contains("pao_sub_unlimited_yearly")
                            || ownedSkus.contains("pao_unlimited_one_time");
            if (containsSkuEnglish || containsSkuUkrainian || containsSkuPortuguese) {
                hasAnySubscriptionOrUnlimitedOnetime = true;
                break;
            }
        }
        // With no owner yet the unlock is only recorded in pendingUnlock; without a match the
        // presenter is told there is no unlimited purchase.
        if (hasAnySubscriptionOrUnlimitedOnetime) {
            OverlayController owner = this.owner;
            if (owner != null) owner.postShowOverlay();
            else pendingUnlock = true;
        } else {
            OverlayController owner = this.owner;
            if (owner != null) MainPresenter.onNoUnlimitedPurchase(owner.presenter);
        }

        // The flag is written in both directions, so with no background purchase in the list the
        // stored flag is reset to false.
        boolean hasPurchasedBoughtBackgrounds = false;
        for (int i = 0, sp = purchases.size(); i < sp; i++) {
            Purchase purchase = purchases.get(i);
            ArrayList<String> ownedSkus = purchase.a();
            if (!ownedSkus.contains("image_editor_backgrounds")) continue;

            hasPurchasedBoughtBackgrounds = true;
            break;
        }

        if (hasPurchasedBoughtBackgrounds) {
            OverlayController owner = this.owner;
            if (owner != null) {
                MainPresenter presenter = owner.presenter;
                ActivityRef activityRef = presenter.activityRef;
                // Both branches skip the editor update when there is no activity or it is
                // finishing, so a closing screen is never refreshed.
                if (activityRef != null && !((Selbezo) activityRef).isFinishing()) {
                    Selbezo selbezo = (Selbezo) presenter.activityRef;
                    ImageEditorPrefs.getInstance(selbezo).setBoughtBackgrounds(true, true);
                    ((Selbezo) presenter.activityRef).refreshEditor();
                    ((Selbezo) presenter.activityRef).refreshViews();
                }
            }
        } else {
            OverlayController owner = this.owner;
            if (owner != null) {
                MainPresenter presenter = owner.presenter;
                ActivityRef activityRef = presenter.activityRef;
                if (activityRef != null && !((Selbezo) activityRef).isFinishing()) {
                    Selbezo selbezo = (Selbezo) presenter.activityRef;
                    ImageEditorPrefs.getInstance(selbezo).setBoughtBackgrounds(false, true);
                    ((Selbezo) presenter.activityRef).refreshEditor();
                    ((Selbezo) presenter.activityRef).refreshViews();
                }
            }
        }

        // Substring match, so any id containing image_editor_sticker counts, for example
        // image_editor_sticker_1; duplicates across purchases are kept here and filtered below.
        ArrayList<String> billedStickers = new ArrayList<>();
        for (int i = 0, sp = purchases.size(); i < sp; i++) {
            Purchase purchase = purchases.get(i);
            ArrayList<String> ownedSkus = purchase.a();
            for (int j = 0, so = ownedSkus.size(); j < so; j++) {
                String ownedSku = ownedSkus.get(j);
                if (!ownedSku.contains("image_editor_sticker")) continue;
                billedStickers.add(ownedSku);
            }
        }
        final OverlayController owner = this.owner;
        if (owner != null) {
            ActivityRef activityRef = owner.presenter.activityRef;
            if (activityRef != null) {
                ImageEditorPrefs editorPrefs = ImageEditorPrefs.getInstance((Selbezo) activityRef);
                for (int i = 0, sj = billedStickers.size(); i < sj; i++) {
                    String cSts = billedStickers.get(i);
                    // Stickers are only added, never removed, so unlike the backgrounds flag a
                    // sticker stays bought after its purchase disappears from the list; empty ids
                    // are skipped.
                    if (!editorPrefs.boughtStickersBilling.contains(cSts)) {
                        if (TextUtils.isEmpty(cSts)) continue;
                        editorPrefs.boughtStickersBilling.add(cSts);
                    }
                }
                editorPrefs.saveBoughtStickers(true);
                // The sticker list goes to a SelbezoTask tagged 14, posted 100 ms later on the
                // main looper after the stickers are saved.
                new Handler(Looper.getMainLooper()).postDelayed(new SelbezoTask(owner, 14, billedStickers), 100L);
            }
        }

        // Pending purchases (state 4) are left out; a missing purchaseState reads as 1, so such a
        // purchase counts. Each id is added once.
        ArrayList<String> boughtSkus = new ArrayList<>();
        for (int i = 0, sp = purchases.size(); i < sp; i++) {
            Purchase purchase = purchases.get(i);
            if (purchase.c.optInt("purchaseState", 1) == 4 /* pending purchase */) continue;
            ArrayList<String> ownedSkus = purchase.a();
            for (int j = 0, so = ownedSkus.size(); j < so; j++) {
                String bSku = ownedSkus.get(j);
                if (boughtSkus.contains(bSku)) continue;
                boughtSkus.add(bSku);
            }
        }

        // Clearing and saving before rebuilding makes the stored set match the current purchases
        // exactly, so ids no longer owned are dropped; with an empty list the stored set ends up
        // empty.
        AppPreferences appPrefsClear = AppPreferences.getInstance();
        appPrefsClear.boughtSkus.clear();
        appPrefsClear.saveBoughtSkus();

        AppPreferences appPrefs = AppPreferences.getInstance();
        for (int i = 0, sb = boughtSkus.size(); i < sb; i++) {
            String bSku = boughtSkus.get(i);
            if (appPrefs.boughtSkus.contains(bSku)) continue;
            if (TextUtils.isEmpty(bSku)) continue;
            appPrefs.boughtSkus.add(bSku);
        }
        appPrefs.saveBoughtSkus();
    }

    /**
     * Starts a purchase for productId using the cached product details; passing any oldProductIds
     * turns it into an asynchronous subscription query first.
     */
    public void launchPurchaseFlow(Activity activity, String productId, String... oldProductIds) {
        // Returns silently when there is no client or its b() check fails, so the caller gets no
        // error.
        if (billingClient == null || !billingClient.b()) return;

        ProductDetails productDetails = null;
        for (ProductDetails details : this.productDetails) {
            // Exact match on the product id; if details for it have not arrived yet the lookup
            // fails and the method only logs.
            if (details != null && details.c.equals(productId)) {
                productDetails = details;
                break;
            }
        }

        if (productDetails == null) {
            Log.e("BillingManager", "SkuDetails not found for: " + productId);
            return;
        }

        // No flow is launched here; SubscriptionUpgradeListener receives the subscription query
        // result along with the old ids, the found details and the activity.
        if (oldProductIds.length > 0) {
            QueryParamsBuilder qpb = new QueryParamsBuilder();
            qpb.productType = "subs";
            billingClient.d(qpb.build(), new SubscriptionUpgradeListener(this, oldProductIds, productDetails, activity));
            return;
        }

        BillingFlowParams billingFlowParams;
        // Subscriptions need the token of the first offer: a null offer list returns without a
        // flow, and an empty token throws IllegalArgumentException.
        if (productDetails.d.equals("subs")) {
            List<i_2> offerDetails = productDetails.h;
            if (offerDetails == null) return;

            String offerToken = offerDetails.get(0).a;

            ArrayList productDetailsParamsList = new ArrayList<>();
            ProductParamsBuilder productParamsBuilder = new ProductParamsBuilder(16);
            productParamsBuilder.setProductDetails(productDetails);
            if (TextUtils.isEmpty(offerToken)) throw new IllegalArgumentException("offerToken can not be empty");
            productParamsBuilder.offerToken = offerToken;
            productDetailsParamsList.add(productParamsBuilder.build());

            tk tkBuilder = new tk(17);
            PurchaseFlowOptions purchaseFlowOptions = new PurchaseFlowOptions();
            // Both branches build the same options, mode 0 and enabled; only the subscription
            // branch sets an offer token.
            purchaseFlowOptions.mode = 0;
            purchaseFlowOptions.enabled = true;
            tkBuilder.d = purchaseFlowOptions;
            tkBuilder.c = new ArrayList<>(productDetailsParamsList);
            billingFlowParams = tkBuilder.j();
        } else {
            // One-time products need a non-null result from a(), otherwise the method returns
            // without a flow.
            g_2 skuDetailParams = productDetails.a();
            if (skuDetailParams == null) return;

            ArrayList productDetailsParamsList = new ArrayList<>();
            ProductParamsBuilder productParamsBuilder = new ProductParamsBuilder(16);
            productParamsBuilder.setProductDetails(productDetails);
            productDetailsParamsList.add(productParamsBuilder.build());

            tk tkBuilder = new tk(17);
            PurchaseFlowOptions purchaseFlowOptions = new PurchaseFlowOptions();
            purchaseFlowOptions.mode = 0;
            purchaseFlowOptions.enabled = true;
            tkBuilder.d = purchaseFlowOptions;
            tkBuilder.c = new ArrayList<>(productDetailsParamsList);
            billingFlowParams = tkBuilder.j();
        }

        // A non-zero response code is only logged; no retry and no callback follows from here.
        BillingResult billingResult = billingClient.e(activity, billingFlowParams);
        if (billingResult.a != 0) Log.e("BillingManager", "Billing failed: + " + billingResult.b);
    }

    /**
     * Processes a batch of purchases and applies state once both query flags are set; a null or
     * empty batch still applies, which can clear stored ids.
     */
    public final void handlePurchases(List<Purchase> purchases) {
        if (purchases != null) {
            // For example, when a query returns no purchases after both flags are set,
            // applyPurchases runs on the current list, clearing stored ids if that list is empty
            // too.
            if (purchases.isEmpty()) {
                if (inappQueried && subsQueried) applyPurchases();
                return;
            }
            for (int i = 0, sp = purchases.size(); i < sp; i++) {
                Purchase purchase = purchases.get(i);
                // A missing purchaseState defaults to 1, so only an explicit 4 is skipped as
                // pending.
                int purchaseState = purchase.c.optInt("purchaseState", 1 /* purchased */);
                boolean purchaseCompleted = purchaseState != 4 /* pending purchase */;
                if (!purchaseCompleted) continue;
                boolean purchased = true;
                // Both purchase strings a and b must be non-empty for the check to run; otherwise
                // the purchase is logged and skipped.
                if (!TextUtils.isEmpty(purchase.a)
                        && !TextUtils.isEmpty("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkM1BxrjH4B6SlvdkEnblQHcTCjXEV+UPVqd0fD0Da50bSPhzHMhm2J+MURcnhrph9nHUeDCwCtwo9T2ONNktL9iRQXVn6J+EpfFIGRa4fjTr7SwKFXYFAgleGLaXpOhVwgINlng3H+b8cmMTCYj2HcrXcBQI7QcNXeqMllDHcOHquzkAD4iYzezpyQ8HQAtXqFF+Xuc6POdZn1YkAH7PC/cvRfqJ8CwmXX2W2IacUzZ+KeuDmS0YWiVuiRbFkK30XWQqvj3flMJRa56+ugDFfNpLdO+MbFZIeC9BdarpgsXqdQBgcqNM4Ef+zkMFJQSj8qMmk+nbdOSDKZiJlOhzGQIDAQAB")
                        && !TextUtils.isEmpty(purchase.b)) {
                    try {
                        // The boolean from this key-and-strings call decides purchased; an
                        // IOException while building the key also counts as a failure.
                        PublicKey publicKey = com.google.android.play.core.appupdate.b_2.C();
                        purchased = com.google.android.play.core.appupdate.b_2.y0(publicKey, purchase.a, purchase.b);
                    } catch (IOException e) {
                        Log.e("IABUtil/Security", "Error generating PublicKey from encoded key: " + e.getMessage());
                        purchased = false;
                    }
                } else {
                    Log.w("IABUtil/Security", "Purchase verification failed: missing data.");
                    purchased = false;
                }
                if (!purchased) continue;

                // The flag ends true only when a donation id comes after every non-donation id:
                // [sub_unlimited_weekly, donate_5_dollars] gives true, while [donate_5_dollars,
                // sub_unlimited_weekly] gives false and falls to the acknowledgement branch.
                boolean containsSkuDonation = false;
                ArrayList<String> ownedSkus = purchase.a();
                for (int j = 0, so = ownedSkus.size(); j < so; j++) {
                    String ownedSku = ownedSkus.get(j);
                    boolean donationSku = Arrays.asList(ProductIds.DONATION_PRODUCT_IDS).contains(ownedSku);
                    if (donationSku) {
                        containsSkuDonation = true;
                    } else if (containsSkuDonation) {
                        // a non-donation product after a donation one means the purchase is not consumed
                        containsSkuDonation = false;
                        break;
                    }
                }

                if (containsSkuDonation) {
                    // The purchase is marked before the request goes out, so a repeated callback
                    // for the same purchase sends no second consume.
                    if (!processedPurchases.contains(purchase)) {
                        processedPurchases.add(purchase);
                        b_2 billingClient = this.billingClient;
                        String purchaseToken = purchase.b();
                        if (purchaseToken == null) throw new IllegalArgumentException("Purchase token must be set");
                        TokenRequest consumeParams = new TokenRequest();
                        consumeParams.token = purchaseToken;
                        PurchaseHandler l = new PurchaseHandler(this, purchase);
                        // When b() reports false, the x_2.j result goes straight to the handler
                        // and the loop moves on; PurchaseHandler gets a response on every path.
                        if (!billingClient.b()) {
                            BillingResult billingResult = x_2.j;
                            billingClient.k(v_2.a(2, 4, billingResult));
                            l.onConsumeResponse(billingResult);
                            continue;
                        }
                        // The consume is scheduled with a 30000 ms timeout; a null return means it
                        // was not scheduled, and the client's own result is reported to the
                        // handler instead.
                        p_2 consumeTask = new p_2(billingClient, consumeParams, l, 0);
                        px consumeTimeout = new px(billingClient, l, consumeParams);
                        if (billingClient.j(consumeTask, 30000L, consumeTimeout, billingClient.g()) == null) {
                            BillingResult billingResult = billingClient.i();
                            billingClient.k(v_2.a(25, 4, billingResult));
                            l.onConsumeResponse(billingResult);
                        }
                        continue;
                    }
                    // Donations never reach the purchases list, so they never grant ids in
                    // applyPurchases.
                    continue;
                } else {
                    // A missing acknowledged field defaults to true, so such a purchase is treated
                    // as already acknowledged and added directly.
                    boolean acknowledged = purchase.c.optBoolean("acknowledged", true);
                    // Unacknowledged purchases are sent for acknowledgement and skip the add below
                    // in this pass.
                    if (!acknowledged) {
                        b_2 billingClient = this.billingClient;
                        String purchaseToken = purchase.b();
                        if (purchaseToken == null) throw new IllegalArgumentException("Purchase token must be set");
                        o_2 acknowledgePurchaseParams = new o_2();
                        acknowledgePurchaseParams.b = purchaseToken;
                        PurchaseHandler l = new PurchaseHandler(this, purchase);
                        if (!billingClient.b()) {
                            BillingResult billingResult = x_2.j;
                            billingClient.k(v_2.a(2, 3, billingResult));
                            l.onAcknowledgePurchaseResponse(billingResult);
                            continue;
                        }
                        // The token is already known to be non-null, but an empty one is rejected
                        // with the x_2.g result before any request.
                        if (TextUtils.isEmpty(acknowledgePurchaseParams.b)) {
                            com.google.android.gms.internal.play_billing.o_2.f("BillingClient", "Please provide a valid purchase token.");
                            BillingResult billingResult = x_2.g;
                            billingClient.k(v_2.a(26, 3, billingResult));
                            l.onAcknowledgePurchaseResponse(billingResult);
                            continue;
                        }
                        // When the client's l flag is false, the x_2.b result is reported and no
                        // request is sent.
                        if (!billingClient.l) {
                            BillingResult billingResult = x_2.b;
                            billingClient.k(v_2.a(27, 3, billingResult));
                            l.onAcknowledgePurchaseResponse(billingResult);
                            continue;
                        }
                        // Same scheduling as the consume: 30000 ms timeout, and a null return is
                        // reported through the handler with the client's result.
                        p_2 acknowledgeTask = new p_2(billingClient, acknowledgePurchaseParams, l, 5);
                        px acknowledgeTimeout = new px(billingClient, 24, l);
                        if (billingClient.j(acknowledgeTask, 30000L, acknowledgeTimeout, billingClient.g()) == null) {
                            BillingResult billingResult = billingClient.i();
                            billingClient.k(v_2.a(25, 3, billingResult));
                            l.onAcknowledgePurchaseResponse(billingResult);
                        }
                        continue;
                    }
                }
                // contains relies on Purchase equality, so the same purchase delivered twice is
                // stored once.
                if (!this.purchases.contains(purchase)) this.purchases.add(purchase);

                // Applies after each added purchase, so a batch of three new purchases can run
                // applyPurchases up to three times.
                if (inappQueried && subsQueried) applyPurchases();
            }
        } else if (inappQueried && subsQueried) {
            applyPurchases();
        }
    }

    /**
     * Both flags are cleared before either query starts, so no batch is applied until both
     * QueryListener responses (0 for inapp, 1 for subs) have set them again.
     */
    public final void queryPurchases() {
        inappQueried = false;
        subsQueried = false;

        QueryParamsBuilder inappParams = new QueryParamsBuilder();
        inappParams.productType = "inapp";
        billingClient.d(inappParams.build(), new QueryListener(this, 0));

        QueryParamsBuilder subsParams = new QueryParamsBuilder();
        subsParams.productType = "subs";
        billingClient.d(subsParams.build(), new QueryListener(this, 1));
    }

    /**
     * Posts a TaskRunnable tagged 2 with the current delay, then doubles it: 1000, 2000, 4000 ms
     * and so on; the tenth doubling would give 1024000 and is capped at 900000.
     */
    public final void scheduleRetry() {
        mainHandler.postDelayed(new TaskRunnable(2, this), retryDelay);
        retryDelay = Math.min(retryDelay * 2, 900000L);
    }

    public final void updatePrices() {
        // Iterates over a copy, so details added to productDetails during the loop do not affect
        // this pass.
        ArrayList<ProductDetails> details = new ArrayList<>(productDetails);
        for (int i = 0, sd = details.size(); i < sd; i++) {
            ProductDetails sku = details.get(i);
            if (sku == null) continue;

            String price = null;
            String productId = sku.c;
            // Ids not listed here keep price null and so keep their fallback entry in prices.
            switch (productId) {
                case "image_editor_sticker_1":
                case "image_editor_backgrounds":
                case "unlimited_one_time":
                case "donate_1_dollar":
                case "donate_5_dollars":
                case "donate_10_dollars":
                case "donate_20_dollars": {
                    // One-time products take their price from a(); a null result leaves the
                    // fallback.
                    g_2 oneTimePurchaseOfferDetails = sku.a();
                    if (oneTimePurchaseOfferDetails != null)
                        price = C_2.w(oneTimePurchaseOfferDetails.a, oneTimePurchaseOfferDetails.b);
                } break;
                case "sub_unlimited_yearly":
                case "sub_unlimited_weekly": {
                    List<i_2> offerDetailsList = sku.h;
                    if (offerDetailsList != null) {
                        // Scans only the first offer and takes the first pricing phase whose b
                        // value is above zero; if none is, the fallback price stays.
                        for (int j = 0, sp = offerDetailsList.get(0).b.a.size(); j < sp; j++) {
                            h pricingPhase = (h) offerDetailsList.get(0).b.a.get(j);
                            if (pricingPhase.b <= 0L) continue;
                            price = C_2.w(pricingPhase.a, pricingPhase.b);
                            break;
                        }
                    }
                } break;
            }

            if (price == null) continue;
            prices.put(productId, price);
        }
    }

    /**
     * Marks the client as disconnected and queues a reconnect with the current backoff delay.
     */
    @Override
    public void onBillingServiceDisconnected() {
        connected = false;
        scheduleRetry();
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Only response code 0 counts as success; any other code goes to scheduleRetry.
        if (billingResult.a == 0 /* ok */) {
            // Resets the backoff so the next disconnect starts again at one second.
            retryDelay = 1000L;
            connected = true;
            List<String> subscriptionSkuList = Arrays.asList(ProductIds.SUBSCRIPTION_PRODUCT_IDS);
            List<String> skuList = Arrays.asList(ProductIds.ONE_TIME_PRODUCT_IDS);
            List<String> donationSkuList = Arrays.asList(ProductIds.DONATION_PRODUCT_IDS);
            // Three separate detail requests are sent, one per id group, each answered through
            // onProductDetailsResponse; an empty id array sends no request for that group.
            if (!donationSkuList.isEmpty()) {
                ArrayList<n_2> donationProductList = new ArrayList<>();
                for (int i = 0, sd = donationSkuList.size(); i < sd; i++) {
                    String donationSku = donationSkuList.get(i);
                    n_2 product = new n_2();
                    product.b = donationSku;
                    product.c = "inapp";
                    donationProductList.add(product.a());
                }
                Z0_2 donationQueryProductDetailsParams = new Z0_2();
                donationQueryProductDetailsParams.e(donationProductList);
                TokenRequest donationQueryProductDetailsParams2 = new TokenRequest(donationQueryProductDetailsParams);
                billingClient.c(donationQueryProductDetailsParams2, this);
            }
            if (!skuList.isEmpty()) {
                ArrayList<n_2> productList = new ArrayList<>();
                for (int i = 0, sl = skuList.size(); i < sl; i++) {
                    String sku = skuList.get(i);
                    n_2 product = new n_2();
                    product.b = sku;
                    product.c = "inapp";
                    productList.add(product.a());
                }
                Z0_2 queryProductDetailsParams = new Z0_2();
                queryProductDetailsParams.e(productList);
                TokenRequest queryProductDetailsParams2 = new TokenRequest(queryProductDetailsParams);
                billingClient.c(queryProductDetailsParams2, this);
            }
            if (!subscriptionSkuList.isEmpty()) {
                ArrayList<n_2> subscriptionProductList = new ArrayList<>();
                for (int i = 0, sl = subscriptionSkuList.size(); i < sl; i++) {
                    String sku = subscriptionSkuList.get(i);
                    n_2 product = new n_2();
                    product.b = sku;
                    product.c = "subs";
                    subscriptionProductList.add(product.a());
                }
                Z0_2 queryProductDetailsParams = new Z0_2();
                queryProductDetailsParams.e(subscriptionProductList);
                TokenRequest queryProductDetailsParams2 = new TokenRequest(queryProductDetailsParams);
                billingClient.c(queryProductDetailsParams2, this);
            }
            // Owned purchases are queried right after the detail requests, without waiting for
            // their answers.
            queryPurchases();
        } else {
            scheduleRetry();
        }
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> skuDetails) {
        // Codes -1 and 2 through 6 log errors, 1 logs at info level, 0 merges the details, and any
        // other code logs as a failure that should not happen.
        int response = billingResult.a;
        String debugMessage = billingResult.b;
        switch (response) {
            default: {
                Log.wtf("BillingManager", "onSkuDetailsResponse: " + response + " " + debugMessage);
                break;
            }
            case -1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6: {
                Log.e("BillingManager", "onSkuDetailsResponse: " + response + " " + debugMessage);
                break;
            }
            case 0: {
                Log.i("BillingManager", "onSkuDetailsResponse: " + response + " " + debugMessage);
                // An empty successful list is logged and leaves productDetails and prices
                // unchanged.
                if (skuDetails.isEmpty()) {
                    Log.e("BillingManager", "onSkuDetailsResponse: Found null or empty SkuDetails. Check to see if the SKUs you requested are correctly published in the Google Play Console.");
                    break;
                }
                for (int i = 0, sl = skuDetails.size(); i < sl; i++) {
                    ProductDetails skuDetail = skuDetails.get(i);
                    // Skips details already held, so repeated setups do not duplicate entries.
                    if (productDetails.contains(skuDetail)) continue;
                    productDetails.add(skuDetail);
                }
                // Prices are refreshed after each batch, so each of the three setup responses
                // updates its own ids.
                updatePrices();
                break;
            }
            case 1: {
                Log.i("BillingManager", "onSkuDetailsResponse: " + response + " " + debugMessage);
                break;
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Purchases reach handlePurchases only with response code 0 and a non-null list; other
        // codes are ignored, and no state is applied on those paths.
        if (billingResult.a == 0 /* ok */ && purchases != null)
            handlePurchases(purchases);
    }
}
