/*
 * Pairs a listener object with a type-name string; both are final and set at construction.
 */
package q1;

// A listener with its type name.
public class g_2 {
    public final Object listener;
    public final String listenerType;

    public g_2(Object listener, String listenerType) {
        this.listener = listener;
        this.listenerType = listenerType;
    }
}
