// Stand-in for PlayCore's minified com.google.android.play.core.review.c_2 (ReviewManager).
package com.google.android.play.core.review;

import android.content.Context;

public final class c_2 {

    public final f a;

    public c_2(f client) {
        this.a = client;
    }

    public c_2(Context context) {
        this(new f(context));
    }
}
