/*
 * Handle that detaches an observer. close removes one equal entry from a Collector's observer list
 * on each call. When collector is any other type, close does nothing.
 */
package app.core;

import java.util.List;

/** Removes an observer from a collector when closed. */
public class ObserverRegistration {
    public final Object collector;
    public final int kind;
    public final Object observer;

    public ObserverRegistration(Object collector, int kind, Object observer) {
        this.collector = collector;
        this.kind = kind;
        this.observer = observer;
    }

    public void close() {
        if (collector instanceof ErrorCollectors.Collector) {
            ((ErrorCollectors.Collector) collector).observers.remove(observer);
        }
    }
}
