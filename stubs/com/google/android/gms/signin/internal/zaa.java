// Stand-in for com.google.android.gms.signin.internal.zaa (only its CREATOR is named; compile only).
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zaa implements Parcelable {

    public static final Parcelable.Creator<zaa> CREATOR = new Parcelable.Creator<zaa>() {
        @Override
        public zaa createFromParcel(Parcel in) {
            return new zaa();
        }

        @Override
        public zaa[] newArray(int size) {
            return new zaa[size];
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
