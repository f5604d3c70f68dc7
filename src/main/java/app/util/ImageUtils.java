/*
 * Static helpers that read the API level and the system display metrics, plus a haptic tick for
 * rewards. Nothing is cached, so each call reads fresh values.
 */
package app.util;

import android.content.res.Resources;
import android.os.Build;
import android.view.HapticFeedbackConstants;

import ru.quavilio.hag_selbezo.activity.Selbezo;

/** Screen, storage and input helpers. */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** Scoped storage (API 29+): files are exported through the system, not written directly. */
    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** From API 33 the soft input is shown with default flags (SHOW_FORCED is deprecated there). */
    public static boolean useDefaultSoftInputFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** One carousel page step in portrait: the pager spans the screen width. */
    public static int getPortraitScrollStep() {
        return getScreenWidth();
    }

    /** One carousel page step in landscape: the pager spans half the screen width. */
    public static int getLandscapeScrollStep() {
        // Integer division drops the odd pixel: 1081 px wide gives 540.
        return getScreenWidth() / 2;
    }

    /** Feedback when a reward is credited. */
    public static void onRewardGranted(Selbezo activity) {
        // A finishing activity, or one without a window, is skipped, so no feedback goes to a view
        // being torn down.
        if (activity.isFinishing() || activity.getWindow() == null) {
            return;
        }
        // performHapticFeedback honours the system haptics setting, so it may do nothing when
        // haptics are off.
        activity.getWindow().getDecorView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }
}
