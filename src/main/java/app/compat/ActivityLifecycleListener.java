/*
 * Lifecycle callbacks that follow a single Activity instance, compared by identity, so events for
 * a recreated instance or any other activity are ignored. onActivityStarted sets started.
 * onActivityDestroyed sets destroyed and drops the reference, so the listener stops holding the
 * finished activity. The hash is captured at construction and stays readable after the reference
 * is cleared. The other hooks do nothing.
 */
package app.compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Watches one activity while it is recreated through the reflective path (API < 28). */
public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    public Object currentlyRecreatingToken;
    public Activity activity;
    public final int activityHash;
    public boolean started;
    public boolean destroyed;
    public boolean stopQueued;

    public ActivityLifecycleListener(Activity activity) {
        this.activity = activity;
        this.activityHash = activity.hashCode();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            destroyed = true;
        }
    }
}
