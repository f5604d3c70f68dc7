/*
 * Returns Android's rationale flag for POST_NOTIFICATIONS: true when the user declined before but
 * may still be asked.
 */
package compat;

import android.app.Activity;

/** Runtime-permission helper for the notification permission. */
public final class PermissionHelper {

    public static boolean shouldShowRationale(Activity activity) {
        return activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
    }
}
