// Stand-in for com.google.android.gms.internal.location.zzaa (a status result; compile only).
package com.google.android.gms.internal.location;

import com.google.android.gms.common.api.Status;

public final class zzaa {

    public final Status b;

    public zzaa(Status status) {
        this.b = status;
    }
}
