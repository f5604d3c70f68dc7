/*
 * Base binder proxy that holds the remote IBinder, its interface descriptor and an int code, all
 * fixed at construction. asBinder returns that remote, so the object can be used wherever the
 * framework needs an IInterface's binder.
 */
package H1;

import android.os.IBinder;
import android.os.IInterface;

/** Base of the binder proxies: keeps the remote binder and its interface descriptor. */
public class a_2 implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int code;

    public a_2(IBinder remote, String descriptor, int code) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.code = code;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
