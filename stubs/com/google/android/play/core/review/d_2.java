// Stand-in for PlayCore's minified com.google.android.play.core.review.d_2 (service request runnable; unreached: no service).
package com.google.android.play.core.review;

public final class d_2 implements Runnable {

    public d_2(Object owner, Object source, Object next, int kind) {
    }

    @Override
    public void run() {
    }
}
