/*
 * A single method that takes the listener as a plain Object.
 */
package q1;

// Notifies a held listener (of a location-availability change).
public interface ListenerNotifier {
    void notifyListener(Object listener);
}
