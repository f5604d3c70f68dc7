// Stand-in for com.google.android.gms.common.Feature (a named API feature; compile only).
package com.google.android.gms.common;

/**
 * Only a name here; the gms Feature also carries a version.
 */
public final class Feature {

    public final String a;

    public Feature(String name) {
        this.a = name;
    }
}
