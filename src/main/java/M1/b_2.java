package M1;

import com.google.android.gms.location.LocationAvailability;

/** Location callback. */
public abstract class b_2 {

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
