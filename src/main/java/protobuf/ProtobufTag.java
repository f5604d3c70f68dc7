/*
 * Holds one field number, fixed at construction, and implements the Integral marker.
 */
package protobuf;

// The protobuf field number.
public class ProtobufTag implements Integral {
    public final int value;

    public ProtobufTag(int value) {
        this.value = value;
    }
}
