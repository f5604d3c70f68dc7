/*
 * Immutable pair of an encoding name and its bytes; the array is stored as passed, not copied.
 */
package transport;

// Encoded bytes of an event with their encoding name.
public class EncodedPayload {
    public final String encoding;
    public final byte[] bytes;

    public EncodedPayload(String encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
