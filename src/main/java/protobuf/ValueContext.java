/*
 * Only owner is fixed. inlineMode, field and skipDefault are public fields that start as false or
 * null until they are assigned.
 */
package protobuf;

import encoders.FieldDescriptor;

// Context of a value encoder: writes through the owning context with the stored field.
public class ValueContext {
    public final ProtobufDataEncoderContext owner;
    public boolean inlineMode;
    public FieldDescriptor field;
    public boolean skipDefault;

    public ValueContext(ProtobufDataEncoderContext owner) {
        this.owner = owner;
    }
}
