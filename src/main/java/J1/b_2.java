/*
 * Abstract callback pair in which d1 takes a zzaa result and zzc takes no argument.
 */
package J1;

import com.google.android.gms.internal.location.zzaa;

/** Base of the location status callbacks. */
public abstract class b_2 {

    public b_2() {
    }

    public abstract void d1(zzaa result);

    public abstract void zzc();
}
