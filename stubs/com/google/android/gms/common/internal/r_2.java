// Stand-in for gms's minified com.google.android.gms.common.internal.r_2 (Preconditions).
package com.google.android.gms.common.internal;

public final class r_2 {

    // checkNotNull with a message.
    public static Object g(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }
}
