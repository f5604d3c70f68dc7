// Stand-in for PlayCore's minified com.google.android.play.core.review.a_2 (ReviewException / install error).
package com.google.android.play.core.review;

import com.google.android.gms.common.api.Status;

public class a_2 extends RuntimeException {

    public final int a;

    public a_2(Status status) {
        super(status.c);
        this.a = status.b;
    }

    public a_2(int errorCode) {
        super("Install Error(" + errorCode + ")");
        this.a = errorCode;
    }
}
