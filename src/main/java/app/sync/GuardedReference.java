/*
 * Pairs a mutable value with its own lock object; the class itself never synchronizes.
 */
package app.sync;

public class GuardedReference {
    public final Object lock = new Object();
    public Object value;
}
