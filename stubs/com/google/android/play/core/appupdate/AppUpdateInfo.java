// Stand-in for PlayCore's com.google.android.play.core.appupdate.AppUpdateInfo.
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;

public final class AppUpdateInfo {

    /**
     * These are public fields here, whereas PlayCore exposes them through methods such as
     * updateAvailability() and installStatus().
     */
    public final int updateAvailability;
    public final int installStatus;
    public final PendingIntent c;
    public boolean d;

    public AppUpdateInfo(int updateAvailability, int installStatus, PendingIntent updateIntent) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
        this.c = updateIntent;
    }
}
