// Stand-in for PlayCore's minified com.google.android.play.core.appupdate.a_2 (AppUpdateInfo).
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;

public final class a_2 {

    public final int a;
    public final int b;
    public final PendingIntent c;
    public boolean d;

    public a_2(int updateAvailability, int installStatus, PendingIntent updateIntent) {
        this.a = updateAvailability;
        this.b = installStatus;
        this.c = updateIntent;
    }
}
