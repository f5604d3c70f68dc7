/*
 * Immutable value naming the backend an event is sent to.
 */
package transport;

// Where an event goes: the backend name.
public class TransportTarget {
    public final String backendName;

    public TransportTarget(String backendName) {
        this.backendName = backendName;
    }
}
