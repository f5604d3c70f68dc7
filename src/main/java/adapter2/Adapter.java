/*
 * Holds a kind and an untyped target, and provides a lazily built shared instance whose target is
 * the text colour map. The static codec writes any Serializable object through ObjectOutputStream
 * and then Base64, and reads it back the same way. encodeList and decodeList are the list forms of
 * that pair. showDialog forwards a purchase request only when target holds a BillingManager.
 */
package adapter2;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import app.billing.BillingManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** Codec of the objects and lists kept in the preferences: Java serialization in Base64. */
public final class Adapter {

    /**
     * Built by the first getInstance call and kept for the life of the process.
     */
    private static Adapter instance;

    public final int kind;
    /** Kind 18: output document Uri; the presenter's instance: BillingManager; getInstance(): the text colour map. */
    public Object target;
    public Object context;
    public Object reviewManager;

    public Adapter(int kind) {
        this.kind = kind;
    }

    public Adapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public Adapter(Context context, Uri target, int kind) {
        this.kind = kind;
        this.context = context;
        this.target = target;
    }

    /** Shared instance whose target maps each position of the text colour list to its colour. */
    public static synchronized Adapter getInstance() {
        // The method is synchronized and checks for null, so concurrent first calls still build
        // only one map.
        if (instance == null) {
            int[] colors = {0xFFFFFFFF, 0xFF000000, 0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50,
                    0xFF00BCD4, 0xFF2196F3, 0xFF9C27B0, 0xFFE91E63, 0xFF9E9E9E, 0xFF795548};
            // Keys 0 to 11 are inserted in order, so iterating the map follows the list positions.
            LinkedHashMap<Integer, Integer> map = new LinkedHashMap<>();
            for (int i = 0; i < colors.length; i++) {
                map.put(i, colors[i]);
            }
            instance = new Adapter(20, map);
        }
        return instance;
    }

    public String encodeList(List list) {
        return encodeObject(list);
    }

    /** Starts the purchase flow for sku (target is the BillingManager). */
    public void showDialog(Activity activity, String sku) {
        // Any other target makes this call a no-op.
        if (target instanceof BillingManager) {
            ((BillingManager) target).launchPurchaseFlow(activity, sku);
        }
    }

    public static String encodeObject(Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // Closing flushes the stream's buffered data into bytes; reading the bytes before this
            // could give an incomplete stream.
            out.close();
            // Base64.DEFAULT inserts line breaks, and decodeObject decodes with the same flag.
            return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            // Serialization failures, such as a value that is not Serializable, come out as an
            // unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /** The object that encodeObject wrote. */
    public static Object decodeObject(String value) throws IOException, ClassNotFoundException {
        // Expects exactly what encodeObject produces: the Base64 text of one serialized object.
        return new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT))).readObject();
    }

    public static List decodeList(String value) {
        try {
            return (List) decodeObject(value);
        } catch (IOException | ClassNotFoundException e) {
            // An unreadable payload, or a class that cannot be found, yields a new empty list, so
            // stored data written by an incompatible class reads as empty.
            return new ArrayList();
        }
    }
}
