/*
 * A client for the location API built on p1.GoogleApi. Its only extra behaviour is removing a
 * registered LocationListener.
 */
package app.location;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.GH;

import java.util.concurrent.atomic.AtomicInteger;

import q1.u_2;
import q1.y_2;
import S1.l_2;

public final class LocationClient extends p1.GoogleApi {
    /**
     * Wraps the listener in a q1.g_2 holder keyed by its simple class name. It registers a fresh
     * completion source with this.i through e, wraps holder and source in a y_2, and sends a u_2
     * carrying j's current value to handler n. The result is not returned, so callers cannot
     * observe when removal completes.
     */
    public final void removeListener(LocationListener locationCallback) {
        String simpleName = LocationListener.class.getSimpleName();
        // A null listener throws here, before any request is built.
        Preconditions.checkNotNull(locationCallback, "Listener must not be null");
        // The type name comes from the LocationListener class literal, so it is always that fixed
        // simple name.
        if (TextUtils.isEmpty(simpleName)) {
            throw new IllegalArgumentException("Listener type must not be empty");
        }
        q1.g_2 listenerHolder = new q1.g_2(locationCallback, simpleName);
        q1.d_2 googleApiManager = this.i;
        googleApiManager.getClass();
        S1.h taskCompletionSource = new S1.h();
        googleApiManager.e(taskCompletionSource, 0, this);
        y_2 listenerRegistration = new y_2(listenerHolder, taskCompletionSource);
        AtomicInteger atomicInteger = googleApiManager.j;
        u_2 apiRequest = new u_2(listenerRegistration, atomicInteger.get(), this);
        Handler handler = googleApiManager.n;
        // message 13 hands the unregistration request to the manager's handler thread
        handler.sendMessage(handler.obtainMessage(13, apiRequest));
        q1.a_2 onCompleteCallback = new q1.a_2();
        l_2 task = taskCompletionSource.a;
        task.getClass();
        // A new q1.a_2 is attached to the source's task through f with S1.i_2.a.
        task.f(S1.i_2.a, onCompleteCallback);
    }

    public LocationClient(Context context, GH gh, p1.ClientSettings clientSettings, p1.ConnectionCallbacks clientCallbacks) {
        super(context, gh, clientSettings, clientCallbacks);
    }
}
