/*
 * Bundles a y_2 registration, an int request id and a p1.GoogleApi client into one object whose
 * fields are final.
 */
package q1;

// A request message for the API manager's handler.
public class u_2 {
    public final y_2 registration;
    public final int requestId;
    public final p1.GoogleApi client;

    public u_2(y_2 registration, int requestId, p1.GoogleApi client) {
        this.registration = registration;
        this.requestId = requestId;
        this.client = client;
    }
}
