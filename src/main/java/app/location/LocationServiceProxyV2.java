/*
 * Binder proxy joining H1.a_2 with LocationServiceApiV2; its three constructor arguments go
 * straight to the superclass.
 */
package app.location;

import android.os.IBinder;

public final class LocationServiceProxyV2 extends H1.a_2 implements LocationServiceApiV2 {
    public LocationServiceProxyV2(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
