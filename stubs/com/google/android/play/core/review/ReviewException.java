// Stand-in for PlayCore's com.google.android.play.core.review.ReviewException (also used as the install error).
package com.google.android.play.core.review;

import com.google.android.gms.common.api.Status;

public class ReviewException extends RuntimeException {

    public final int a;

    public ReviewException(Status status) {
        super(status.c);
        this.a = status.b;
    }

    public ReviewException(int errorCode) {
        super("Install Error(" + errorCode + ")");
        this.a = errorCode;
    }
}
