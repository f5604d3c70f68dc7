package p1;

import android.content.Context;

import com.google.android.gms.internal.ads.GH;

// Base of an API client: context, options and its API manager.
public abstract class f {
    public final Context context;
    public final GH api;
    public final b_2 settings;
    public final e_2 callbacks;
    public final q1.d_2 i = new q1.d_2();

    public f(Context context, GH api, b_2 settings, e_2 callbacks) {
        this.context = context;
        this.api = api;
        this.settings = settings;
        this.callbacks = callbacks;
    }
}
