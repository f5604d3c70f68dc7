// Stand-in for the ads SDK's minified com.google.android.gms.internal.ads.GH: app executors (pool + main handler) / Api descriptor.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.Z0_2;

import executor.ExecutorHolder;

import java.util.concurrent.Executors;

public final class GH {

    public Object b;
    public Object c;
    public Object d;

    public GH(int nThreads) {
        this.c = new ExecutorHolder(Executors.newFixedThreadPool(nThreads));
        this.d = new Z0_2(new Handler(Looper.getMainLooper()));
    }

    public GH(String name, Object clientBuilder, Object key) {
        this.b = name;
        this.c = clientBuilder;
        this.d = key;
    }

    public void e(Runnable r) {
        ((Handler) ((Z0_2) this.d).b).post(r);
    }
}
