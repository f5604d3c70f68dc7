/*
 * Binder callback that completes a task from a location status. A successful status gives
 * Boolean.TRUE and any other status fails the task; zzc has no work to do.
 */
package app.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzaa;

public final class LocationStatusCallback extends J1.b_2 {
    public final S1.h completer;

    public LocationStatusCallback(S1.h taskCompletionSource) {
        this.completer = taskCompletionSource;
    }

    @Override
    public final void d1(zzaa result) {
        Status status = result.b;
        S1.h taskCompletionSource = this.completer;
        // A missing status fails the task with a new Status of code 8 and an explanatory message.
        if (status == null) {
            taskCompletionSource.b(new p1.d_2(new Status(8, "Got null status from location service", null, null)));
            return;
        }
        // Only a code of exactly 0 succeeds here; a negative code also fails the task. When
        // status.d is set, the failure is a ReviewException, otherwise a p1.d_2.
        if (status.b == 0) {
            taskCompletionSource.a(Boolean.TRUE);
            return;
        }
        taskCompletionSource.b(status.d != null ? new com.google.android.play.core.review.ReviewException(status) : new p1.d_2(status));
    }

    @Override
    public final void zzc() {
    }
}
