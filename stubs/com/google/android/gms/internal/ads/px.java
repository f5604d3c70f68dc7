// Stand-in for the ads SDK's minified com.google.android.gms.internal.ads.px: merged runnables (recreate helpers, billing timeouts).
package com.google.android.gms.internal.ads;

import android.app.Application;

import com.android.billingclient.api.b_2;
import com.android.billingclient.api.v_2;
import com.android.billingclient.api.x_2;

import app.billing.PurchaseHandler;

public final class px implements Runnable {

    private final Object target;
    private final int kind;
    private final Object arg;

    public px(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    // Consume timed out.
    public px(Object client, Object listener, Object params) {
        this.target = client;
        this.kind = -1;
        this.arg = listener;
    }

    // Delegate future of a ConstraintTrackingWorker done (work path, unreached).
    public px(Object worker, Object future, int kind, boolean flag) {
        this.target = worker;
        this.kind = kind;
        this.arg = future;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 2:
                ((Application) this.target).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) this.arg);
                break;
            case -1:
                ((b_2) this.target).k(v_2.a(24, 4, x_2.k));
                ((PurchaseHandler) this.arg).onConsumeResponse(x_2.k);
                break;
            case 24:
                ((b_2) this.target).k(v_2.a(24, 3, x_2.k));
                ((PurchaseHandler) this.arg).onAcknowledgePurchaseResponse(x_2.k);
                break;
            default:
                // kind 1 (recreate token, API 26-27 only) and the work-future form: nothing to do here.
                break;
        }
    }
}
