/*
 * decorate returns the very event it receives, unchanged, so the caller gets back its own object.
 */
package remote;

import transport.TransportEvent;
import transport.runtime.Backend;

// Backend sending events to a remote endpoint.
public class RemoteBackend implements Backend {
    public TransportEvent decorate(TransportEvent event) {
        return event;
    }
}
