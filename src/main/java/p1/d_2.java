/*
 * The status's string form becomes the exception message, so a null status gives the message
 * "null".
 */
package p1;

import com.google.android.gms.common.api.Status;

// API failure carrying its status.
public class d_2 extends Exception {
    public final Status status;

    public d_2(Status status) {
        super(String.valueOf(status));
        this.status = status;
    }
}
