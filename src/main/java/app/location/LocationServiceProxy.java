/*
 * Binder proxy joining H1.a_2 with LocationServiceApi; its three constructor arguments go straight
 * to the superclass.
 */
package app.location;

import android.os.IBinder;

public final class LocationServiceProxy extends H1.a_2 implements LocationServiceApi {
    public LocationServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
