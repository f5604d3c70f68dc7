// Stand-in for the ads SDK's minified executor pair (com.google.android.gms.internal.ads.GH): the members the app calls.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GH {

    public final ExecutorService pool;

    public GH(int nThreads) {
        this.pool = Executors.newFixedThreadPool(nThreads);
    }
}
