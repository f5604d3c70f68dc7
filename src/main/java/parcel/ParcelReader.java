/*
 * read consumes an int marker first: 0 gives null with nothing more read, and any other value lets
 * the creator read the object. ensureConsumed, called after reading, throws BadParcelableException
 * with the count of unread bytes when dataAvail is above zero.
 */
package parcel;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

// Reads parcelables written with a non-null marker and checks that nothing is left unread.
public class ParcelReader {
    public static <T> T read(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void ensureConsumed(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
    }
}
