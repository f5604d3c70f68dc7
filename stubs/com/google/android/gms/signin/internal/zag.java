// Stand-in for com.google.android.gms.signin.internal.zag (only its CREATOR is named; compile only).
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zag implements Parcelable {

    public static final Parcelable.Creator<zag> CREATOR = new Parcelable.Creator<zag>() {
        @Override
        public zag createFromParcel(Parcel in) {
            return new zag();
        }

        @Override
        public zag[] newArray(int size) {
            return new zag[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, and CREATOR reads nothing back, unlike the Play services class, which
     * parcels its fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
