/*
 * Binder proxy joining H1.a_2 with LocationServiceApiV3; its three constructor arguments go
 * straight to the superclass.
 */
package app.location;

import android.os.IBinder;

public final class LocationServiceProxyV3 extends H1.a_2 implements LocationServiceApiV3 {
    public LocationServiceProxyV3(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
