// Stand-in for androidx.lifecycle.LifecycleRegistry: keeps the owner's state and tells its observers each event.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry {

    // States: 0 initialized, 1 created, 2 started, 3 resumed, -1 destroyed.
    public int state;
    private final LifecycleOwner owner;
    private final List<DefaultLifecycleObserver> observers = new ArrayList<>();

    /**
     * Nothing here checks that calls come on the main thread, while androidx's registry throws for
     * calls from other threads.
     */
    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    // The new observer is brought up to the current state first.
    public void addObserver(DefaultLifecycleObserver observer) {
        if (observers.contains(observer) || state < 0) {
            return;
        }
        observers.add(observer);
        if (state >= 1) observer.onCreate(owner);
        if (state >= 2) observer.onStart(owner);
        if (state >= 3) observer.onResume(owner);
    }

    public void removeObserver(DefaultLifecycleObserver observer) {
        observers.remove(observer);
    }

    // Moves to the given state (-1..3) and dispatches each event on the way, as the real registry does.
    public void moveTo(int target) {
        while (state != target && state >= 0) {
            if (target > state) {
                state++;
                for (DefaultLifecycleObserver o : new ArrayList<>(observers)) {
                    if (state == 1) o.onCreate(owner);
                    else if (state == 2) o.onStart(owner);
                    else o.onResume(owner);
                }
            } else {
                int from = state;
                state = from == 1 ? -1 : from - 1;
                for (DefaultLifecycleObserver o : new ArrayList<>(observers)) {
                    if (from == 3) o.onPause(owner);
                    else if (from == 2) o.onStop(owner);
                    else if (from == 1) o.onDestroy(owner);
                }
                if (state < 0) {
                    observers.clear();
                }
            }
        }
    }
}
