/*
 * Location callback base whose availability hook does nothing unless a subclass overrides it.
 */
package M1;

import com.google.android.gms.location.LocationAvailability;

/** Location callback. */
public abstract class LocationCallback {

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
