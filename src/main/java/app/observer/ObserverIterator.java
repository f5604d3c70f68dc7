/*
 * Walks the items of anything Iterable. For any other object it yields nothing.
 */
package app.observer;

import java.util.Collections;
import java.util.Iterator;

/** Iterates the observers of an observers.ObserverList. */
public class ObserverIterator implements Iterator<Object> {
    private final Iterator<?> it;

    public ObserverIterator(Object list) {
        // instanceof is false for null, so a null list gives an empty iterator instead of a
        // NullPointerException.
        this.it = list instanceof Iterable ? ((Iterable<?>) list).iterator() : Collections.emptyIterator();
    }

    @Override
    public boolean hasNext() {
        return it.hasNext();
    }

    @Override
    public Object next() {
        return it.next();
    }
}
