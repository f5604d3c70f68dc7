/*
 * Passes 3 to the TransactionStub constructor; its handler is bound to the main looper, so
 * anything posted to it runs on the UI thread.
 */
package pack;

import android.os.Handler;
import android.os.Looper;

import app.ipc.TransactionStub;

// Binder callback of a sign-in client (kind 3): decoded responses are posted to its handler.
public abstract class PackItem extends TransactionStub {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public PackItem() {
        super(3);
    }
}
