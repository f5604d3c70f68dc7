/*
 * Iteration walks a fresh copy of the list, so adding an observer during a pass neither throws nor
 * changes the pass under way. add never checks for duplicates: an observer added twice is visited
 * twice.
 */
package observers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Observers in the order they were added.
public class ObserverList<T> implements Iterable<T> {
    private final List<T> observers = new ArrayList<>();

    public void add(T observer) {
        observers.add(observer);
    }

    @Override
    public Iterator<T> iterator() {
        return new ArrayList<>(observers).iterator();
    }
}
