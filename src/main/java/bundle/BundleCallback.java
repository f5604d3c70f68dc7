/*
 * Single-method callback; implementers get the Bundle as their one argument.
 */
package bundle;

import android.os.Bundle;

/** Receives a Bundle from a binder transaction. */
public interface BundleCallback {
    void onBundle(Bundle bundle);
}
