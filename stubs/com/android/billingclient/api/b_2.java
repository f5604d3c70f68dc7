// Stand-in for the billing library's minified b_2 (BillingClient): connects, lists the asked products, owns nothing.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.Z0_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import params.TokenRequest;
import query.QueryParamsBuilder;

public class b_2 {

    // Purchases a test marked owned (markOwnedForTest), by product id; never filled otherwise.
    private static final Map<String, Purchase> owned = new HashMap<>();
    private static final Map<String, String> productTypes = new HashMap<>();
    private static b_2 latest;
    // Test hook: product ids whose purchase flow was launched, in order (read by tests only).
    public static final List<String> launchedFlows = Collections.synchronizedList(new ArrayList<>());

    public int a;
    public Object g;
    public boolean l = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private ExecutorService executor;

    /**
     * The pending-purchases option and the context are ignored; the library's client keeps the
     * context to bind Google Play's billing service.
     */
    public b_2(Object pendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
        latest = this;
    }

    // startConnection: connected on the next turn of the main loop.
    public void f(BillingClientStateListener stateListener) {
        // Nothing is bound and setup never fails here, unlike the library, whose setup can fail
        // when the Play billing service is unavailable.
        this.a = 2;
        this.handler.post(() -> stateListener.onBillingSetupFinished(x_2.ok));
    }

    // isReady
    public boolean b() {
        return this.a == 2;
    }

    // queryProductDetailsAsync: every product asked for, with a price.
    public void c(Object params, ProductDetailsResponseListener l) {
        if (!b()) {
            this.handler.post(() -> l.onProductDetailsResponse(x_2.j, new ArrayList<>()));
            return;
        }
        ArrayList<ProductDetails> details = new ArrayList<>();
        Z0_2 builder = params instanceof TokenRequest ? ((TokenRequest) params).products : null;
        List<?> products = builder != null && builder.b instanceof List ? (List<?>) builder.b : null;
        if (products != null) {
            for (Object o : products) {
                n_2 product = (n_2) o;
                synchronized (owned) {
                    productTypes.put(product.b, product.c);
                }
                // Any id gets a price from priceMicros; the library returns only products set up
                // for the app on Google Play, with their real prices.
                long micros = priceMicros(product.b);
                if ("subs".equals(product.c)) {
                    List<h> phases = Collections.singletonList(new h("USD", micros));
                    details.add(new ProductDetails(product.b, product.c, null,
                            Collections.singletonList(new i_2("offer-" + product.b, phases))));
                } else {
                    details.add(new ProductDetails(product.b, product.c, new g_2("USD", micros), null));
                }
            }
        }
        this.handler.post(() -> l.onProductDetailsResponse(x_2.ok, details));
    }

    // queryPurchasesAsync: only what a test marked owned.
    public void d(Object params, l_2 l) {
        if (!b()) {
            this.handler.post(() -> l.onQueryPurchasesResponse(x_2.j, new ArrayList<>()));
            return;
        }
        String type = params instanceof QueryParamsBuilder ? ((QueryParamsBuilder) params).productType : null;
        ArrayList<Purchase> result = new ArrayList<>();
        synchronized (owned) {
            for (Map.Entry<String, Purchase> e : owned.entrySet()) {
                if (type == null || type.equals(typeOf(e.getKey()))) result.add(e.getValue());
            }
        }
        this.handler.post(() -> l.onQueryPurchasesResponse(x_2.ok, result));
    }

    // launchBillingFlow: the flow ends as if the user cancelled it.
    public BillingResult e(Activity activity, BillingFlowParams params) {
        if (!b()) return x_2.j;
        // No purchase screen is shown, unlike the library's launchBillingFlow; the product ids are
        // only recorded.
        for (Object p : params.productDetailsParams) {
            if (p instanceof product.ProductParamsBuilder) launchedFlows.add(((product.ProductParamsBuilder) p).productDetails.c);
        }
        this.handler.post(() -> this.listener.onPurchasesUpdated(x_2.canceled, null));
        return x_2.ok;
    }

    public Handler g() {
        return this.handler;
    }

    // Result when a request could not be scheduled.
    public BillingResult i() {
        return this.a == 0 ? x_2.j : x_2.k;
    }

    // Runs the request off the main thread; onTimeout runs on the handler if it is not done in time.
    public Future<?> j(Callable<?> task, long timeoutMs, Runnable onTimeout, Handler h) {
        if (this.executor == null) {
            this.executor = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "billing");
                t.setDaemon(true);
                return t;
            });
        }
        Future<?> future = this.executor.submit(task);
        h.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMs);
        return future;
    }

    // Log event sink.
    public void k(Object event) {
    }

    // Consumes an owned purchase by token (p_2 kind 0).
    void consume(String token) {
        synchronized (owned) {
            owned.values().removeIf(p -> p.b().equals(token));
        }
    }

    // Test hook, called only by tests: marks productId owned (with the given signature, which the app still verifies)
    // and reports it to the latest client's listener.
    public static Purchase markOwnedForTest(String productId, String signature) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("orderId", "TEST." + productId);
        json.put("packageName", "ru.quavilio.hag_selbezo");
        json.put("productIds", new JSONArray().put(productId));
        json.put("purchaseTime", System.currentTimeMillis());
        json.put("purchaseState", 0);
        json.put("purchaseToken", "token." + productId);
        json.put("acknowledged", true);
        Purchase purchase = new Purchase(json.toString(), signature);
        synchronized (owned) {
            owned.put(productId, purchase);
        }
        b_2 client = latest;
        if (client != null && client.b()) {
            client.handler.post(() -> client.listener.onPurchasesUpdated(x_2.ok, Collections.singletonList(purchase)));
        }
        return purchase;
    }

    // Test hook: forgets every purchase marked owned.
    public static void clearOwnedForTest() {
        synchronized (owned) {
            owned.clear();
        }
    }

    private static String typeOf(String productId) {
        synchronized (owned) {
            String type = productTypes.get(productId);
            if (type != null) return type;
        }
        return productId.contains("sub_") ? "subs" : "inapp";
    }

    // The stand-in catalogue's price of a product, in micros of USD.
    private static long priceMicros(String productId) {
        if (productId.startsWith("donate_")) {
            String digits = productId.replaceAll("\\D", "");
            return digits.isEmpty() ? 1_000_000L : Long.parseLong(digits) * 1_000_000L;
        }
        if (productId.contains("weekly")) return 1_990_000L;
        if (productId.contains("yearly")) return 19_990_000L;
        if (productId.contains("unlimited_one_time")) return 29_990_000L;
        if (productId.contains("backgrounds")) return 1_990_000L;
        return 990_000L;
    }
}
