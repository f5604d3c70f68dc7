// Stand-in for the ads SDK's minified com.google.android.gms.internal.ads.qc: a schema validation result (compile only).
package com.google.android.gms.internal.ads;

public final class qc {

    public final boolean a;
    public final String b;

    public qc(boolean valid, String expectedFound) {
        this.a = valid;
        this.b = expectedFound;
    }
}
