/*
 * Encodes a Map.Entry into an ObjectEncoderContext as two fields, the key under the protobuf key
 * descriptor and then the value under the value descriptor, but only when built with kind 1.
 */
package json;

import java.io.IOException;
import java.util.Map;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import protobuf.ProtobufDataEncoderContext;

/** Kind 1: encodes a map entry as its key and value fields; any other kind has no encoder. */
public class JsonEncoder implements ObjectEncoder {
    public final int kind;

    public JsonEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, ObjectEncoderContext context) throws IOException {
        // Any other kind throws EncodingException naming the value's class, so value must be
        // non-null even on that path.
        if (kind != 1) {
            throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
        // With kind 1 and a value that is not a Map.Entry, the cast throws ClassCastException
        // before anything is added.
        Map.Entry entry = (Map.Entry) value;
        context.add(ProtobufDataEncoderContext.KEY_DESCRIPTOR, entry.getKey());
        context.add(ProtobufDataEncoderContext.VALUE_DESCRIPTOR, entry.getValue());
    }
}
