/*
 * Subclasses get a client whose context, api, settings and callbacks are stored once in final
 * fields at construction and never reassigned. Each instance also makes its own q1.d_2, so no two
 * clients share that object's counter or handler.
 */
package p1;

import android.content.Context;

import com.google.android.gms.internal.ads.GH;

// Base of an API client: context, options and its API manager.
public abstract class GoogleApi {
    public final Context context;
    public final GH api;
    public final ClientSettings settings;
    public final ConnectionCallbacks callbacks;
    public final q1.d_2 i = new q1.d_2();

    public GoogleApi(Context context, GH api, ClientSettings settings, ConnectionCallbacks callbacks) {
        this.context = context;
        this.api = api;
        this.settings = settings;
        this.callbacks = callbacks;
    }
}
