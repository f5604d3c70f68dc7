// Stand-in for gms's com.google.android.gms.common.internal.Preconditions.
package com.google.android.gms.common.internal;

public final class Preconditions {

    /**
     * Returns Object here, not the argument's own type as in gms.
     */
    public static Object checkNotNull(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }
}
