/*
 * Keeps one instance of each model class per activity in a static WeakHashMap and creates it with
 * the no-argument constructor on first request. Because the activity key is weak, a store can
 * disappear once its activity is collected. Until then, get returns the same instance for the same
 * activity and class.
 */
package viewmodel;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import androidx.appcompat.app.AppCompatActivity;

// View-model provider: one instance of each class per activity.
public class ViewModelProvider {
    private static final Map<Activity, Map<Class<?>, Object>> STORES = new WeakHashMap<>();
    public final AppCompatActivity activity;

    public ViewModelProvider(AppCompatActivity activity) {
        this.activity = activity;
    }

    public <T> T get(Class<T> type) {
        // The shared map is locked so that two threads cannot create two instances of the same
        // class.
        synchronized (STORES) {
            Map<Class<?>, Object> store = STORES.get(activity);
            if (store == null) {
                store = new HashMap<>();
                STORES.put(activity, store);
            }
            Object model = store.get(type);
            if (model == null) {
                try {
                    // Needs an accessible no-argument constructor; a private or missing one ends
                    // in a RuntimeException that wraps the cause.
                    model = type.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create an instance of " + type, e);
                }
                store.put(type, model);
            }
            // A checked cast; the stored model always has this type because it is keyed by it.
            return type.cast(model);
        }
    }
}
