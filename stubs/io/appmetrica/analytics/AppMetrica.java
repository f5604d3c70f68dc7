// Stand-in for AppMetrica analytics: accepts the calls, sends nothing.
package io.appmetrica.analytics;

import android.app.Application;
import android.content.Context;

public final class AppMetrica {

    private AppMetrica() {
    }

    /**
     * Ignores its arguments; activates nothing.
     */
    public static void activate(Context context, AppMetricaConfig config) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }
}
