/*
 * Sets up process-wide state when the application starts. It publishes itself in a static field,
 * then either kills its own process when resources are missing or activates AppMetrica with
 * activity auto-tracking. After that it creates the preference and dialog singletons if they are
 * absent and copies the debug-logs preference into the ServiceLocator value.
 */
package ru.quavilio.hag_selbezo;

import dialog.DialogPreviewBinding;

import app.prefs.AppPreferences;

import android.app.Application;

import com.google.android.gms.internal.ads.GH;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;

import locator.ServiceLocator;

public class App extends Application {

    public static App instance;
    public static final GH pool = new GH(3);

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        // With no resources, the process ends here, and none of the setup below runs.
        if (getResources() == null) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            AppMetrica.activate(getApplicationContext(), AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build());
            AppMetrica.enableActivityAutoTracking(this);
            // The null checks keep an instance that already exists instead of replacing it.
            if (AppPreferences.instance == null) {
                AppPreferences.instance = new AppPreferences();
            }

            if (DialogPreviewBinding.instance == null) {
                DialogPreviewBinding.instance = new DialogPreviewBinding(0);
            }

            // This runs after the preferences setup above, so the debugLogs value is read once
            // that instance is in place.
            ServiceLocator.instance.get().value = AppPreferences.getInstance().debugLogs;
        }
    }
}
