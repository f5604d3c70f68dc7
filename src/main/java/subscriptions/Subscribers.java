/*
 * Collects subscription objects in insertion order; the factory ignores its view and always
 * returns a new empty holder.
 */
package subscriptions;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

// Expression subscriptions held for a view.
public class Subscribers {
    public final List<Object> subscriptions = new ArrayList<>();

    public static Subscribers expressionSubscriber(ViewGroup view) {
        return new Subscribers();
    }

    public void addSubscription(Object subscription) {
        // Null subscriptions are dropped, so the list never holds null.
        if (subscription != null) subscriptions.add(subscription);
    }
}
