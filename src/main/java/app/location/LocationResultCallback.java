/*
 * Binder callback for a location request. It turns the service status into the result of a
 * completion source, and on zzc it tears down the listener that was registered. The DivViewBinder
 * is used as a triple: primary holds the LocationClient, secondary the LocationSession and
 * tertiary the LocationListener.
 */
package app.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzaa;

import app.dialog.DivViewBinder;
import locator.LocationSession;

public final class LocationResultCallback extends J1.b_2 {
    public final S1.h completer;
    public final DivViewBinder listenerHolder;

    public LocationResultCallback(S1.h taskCompletionSource, DivViewBinder divViewBinder) {
        this.completer = taskCompletionSource;
        this.listenerHolder = divViewBinder;
    }

    @Override
    public final void d1(zzaa result) {
        Status status = result.b;
        int i = status.b;
        S1.h taskCompletionSource = this.completer;
        // Any status code of 0 or below counts as success and completes the source with null.
        if (i <= 0) {
            taskCompletionSource.a(null);
            return;
        }
        // When status.d is set, the task fails with a ReviewException; otherwise it fails with
        // p1.d_2.
        taskCompletionSource.a.g(status.d != null ? new com.google.android.play.core.review.ReviewException(status) : new p1.d_2(status));
    }

    @Override
    public final void zzc() {
        DivViewBinder divViewBinder = this.listenerHolder;
        ((LocationSession) divViewBinder.secondary).active = false;
        ((LocationClient) divViewBinder.primary).removeListener((LocationListener) divViewBinder.tertiary);
    }
}
