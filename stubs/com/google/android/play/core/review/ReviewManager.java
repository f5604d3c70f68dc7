// Stand-in for PlayCore's com.google.android.play.core.review.ReviewManager.
package com.google.android.play.core.review;

import android.content.Context;

/**
 * This is a class built from a context, whereas in PlayCore ReviewManager is an interface obtained
 * from ReviewManagerFactory.create.
 */
public final class ReviewManager {

    public final f a;

    public ReviewManager(f client) {
        this.a = client;
    }

    public ReviewManager(Context context) {
        this(new f(context));
    }
}
