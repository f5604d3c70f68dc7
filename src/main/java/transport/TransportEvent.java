/*
 * Immutable record of one event ready for a backend: transport name, optional code, encoded
 * payload, two time readings and a metadata map.
 */
package transport;

import java.util.HashMap;

// An event to send through a transport backend.
public class TransportEvent {
    public final String transportName;
    /**
     * Boxed Integer, so an event may carry no code (null).
     */
    public final Integer code;
    public final EncodedPayload payload;
    public final long eventMillis;
    public final long uptimeMillis;
    /**
     * The map is stored as passed, so changes made by the caller afterwards show through.
     */
    public final HashMap<String, String> autoMetadata;

    public TransportEvent(String transportName, Integer code, EncodedPayload payload, long eventMillis, long uptimeMillis, HashMap<String, String> autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }
}
