// Stand-in for androidx.lifecycle.LifecycleRegistry: keeps the owner's state and tells its observers each event.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry {

    // States: 0 initialized, 1 created, 2 started, 3 resumed, -1 destroyed.
    public int state;
    private final s_2 owner;
    private final List<e_2> observers = new ArrayList<>();

    public LifecycleRegistry(s_2 owner) {
        this.owner = owner;
    }

    // addObserver: the new observer is brought up to the current state first.
    public void a(e_2 observer) {
        if (observers.contains(observer) || state < 0) {
            return;
        }
        observers.add(observer);
        if (state >= 1) observer.a(owner);
        if (state >= 2) observer.b(owner);
        if (state >= 3) observer.d(owner);
    }

    public void removeObserver(e_2 observer) {
        observers.remove(observer);
    }

    // Moves to the given state (-1..3) and dispatches each event on the way, as the real registry does.
    public void moveTo(int target) {
        while (state != target && state >= 0) {
            if (target > state) {
                state++;
                for (e_2 o : new ArrayList<>(observers)) {
                    if (state == 1) o.a(owner);
                    else if (state == 2) o.b(owner);
                    else o.d(owner);
                }
            } else {
                int from = state;
                state = from == 1 ? -1 : from - 1;
                for (e_2 o : new ArrayList<>(observers)) {
                    if (from == 3) o.e(owner);
                    else if (from == 2) o.g(owner);
                    else if (from == 1) o.f(owner);
                }
                if (state < 0) {
                    observers.clear();
                }
            }
        }
    }
}
