// Stand-in for the ads SDK's minified com.google.android.gms.internal.ads.ss: sign-in response runnable (compile only).
package com.google.android.gms.internal.ads;

public final class ss implements Runnable {

    public ss(Object owner, Object response, int kind) {
    }

    @Override
    public void run() {
    }
}
