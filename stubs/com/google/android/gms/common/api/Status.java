// Stand-in for com.google.android.gms.common.api.Status (minified fields: b = status code, c = message, d = resolution).
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {

    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            int code = in.readInt();
            String message = in.readString();
            PendingIntent resolution = in.readTypedObject(PendingIntent.CREATOR);
            return new Status(code, message, resolution, null);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    public final int b;
    public final String c;
    public final PendingIntent d;
    public final Object e;

    public Status(int code, String message, PendingIntent resolution, Object connectionResult) {
        this.b = code;
        this.c = message;
        this.d = resolution;
        this.e = connectionResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a plain int, string and intent with no SafeParcelable header, unlike the
        // library's Status, and leaves out e, so a read gives it null.
        dest.writeInt(this.b);
        dest.writeString(this.c);
        dest.writeTypedObject(this.d, flags);
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + this.b + ", message=" + this.c + "}";
    }
}
