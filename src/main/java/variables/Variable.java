/*
 * Named value paired with a Source that keeps its observers in insertion order; name is fixed
 * while value stays public and mutable.
 */
package variables;

import java.util.ArrayList;
import java.util.List;

import provider.VariableObserver;

// A named variable and the source notifying its changes.
public class Variable {
    public final String name;
    /**
     * Not final, so value() returns whatever was last assigned.
     */
    public Object value;
    public final Source source = new Source();

    public Variable(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String name() {
        return name;
    }

    public Object value() {
        return value;
    }

    public static class Source {
        /**
         * Duplicates are allowed: an observer added twice is listed twice.
         */
        public final List<VariableObserver> observers = new ArrayList<>();

        public void addObserver(VariableObserver observer) {
            observers.add(observer);
        }
    }
}
