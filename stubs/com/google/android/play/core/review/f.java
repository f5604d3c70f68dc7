// Stand-in for PlayCore's minified com.google.android.play.core.review.f (review service client; Play Store absent: a = null).
package com.google.android.play.core.review;

import android.content.Context;

import androidx.emoji2.text.o_2;

import w2.ServiceConnector;

public final class f {

    public static final o_2 c = new o_2("ReviewService");

    public final ServiceConnector a;
    public final String b;

    public f(Context context) {
        this.b = context.getPackageName();
        // Null even where the Play Store is installed.
        this.a = null;
    }
}
