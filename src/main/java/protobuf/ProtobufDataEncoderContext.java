/*
 * Writes objects in protobuf wire format to out. encodeObject dispatches on runtime type: built-in
 * scalar, string, byte, collection and map handling come first, then encoders registered by exact
 * class, then IntValue and Enum, and finally the fallback encoder. Field numbers come from the
 * ProtobufTag that each FieldDescriptor keeps under Integral.class; a field without one raises
 * EncodingException. A nested message is encoded twice, once into a counting stream to learn its
 * length and once for real. Because out is swapped during that measuring pass and valueContext is
 * reused, one instance must serve one encoding at a time.
 */
package protobuf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoderFunction;
import json.JsonEncoder;
import values.IntValue;

@SuppressWarnings({"PackageVisibleField", "StaticPseudoFunctionalStyleMethod", "SameParameterValue", "UnusedVariable"})
public final class ProtobufDataEncoderContext implements ObjectEncoderContext {

    public static final Charset UTF_8 = Charset.forName("UTF-8");
    // These carry field numbers 1 and 2, which are the numbers protobuf gives to a map entry's key
    // and value.
    public static final FieldDescriptor KEY_DESCRIPTOR;
    public static final FieldDescriptor VALUE_DESCRIPTOR;
    public static final JsonEncoder NESTED_DEFAULT_CONFIG;

    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final JsonEncoder fallbackEncoder;
    // A single context shared by all value encoder calls. Its fields are overwritten before each
    // call.
    public final ValueContext valueContext = new ValueContext(this);

    // Not final, because encodeNestedMessage points it at a counting stream while measuring and
    // then restores it.
    public OutputStream out;

    static {
        ProtobufTag keyTag = new ProtobufTag(1);
        HashMap keyProperties = new HashMap<>();
        keyProperties.put(Integral.class, keyTag);
        KEY_DESCRIPTOR = new FieldDescriptor("key", Collections.unmodifiableMap(new HashMap<>(keyProperties)));
        ProtobufTag valueTag = new ProtobufTag(2);
        HashMap valueProperties = new HashMap<>();
        valueProperties.put(Integral.class, valueTag);
        VALUE_DESCRIPTOR = new FieldDescriptor("value", Collections.unmodifiableMap(new HashMap<>(valueProperties)));
        NESTED_DEFAULT_CONFIG = new JsonEncoder(1);
    }

    public ProtobufDataEncoderContext(ByteArrayOutputStream output,
                                      HashMap objectEncoders,
                                      HashMap valueEncoders,
                                      JsonEncoder fallbackEncoder) {
        this.out = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    // Returns an Protobuf field number.
    public static int getFieldNumber(FieldDescriptor field) {
        // The stored Integral is assumed to be a ProtobufTag; its value is the field number.
        Integral annotation = (Integral) field.properties.get(Integral.class);
        if (annotation != null) {
            return ((ProtobufTag) annotation).value;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    @Override
    @NonNull
    public ObjectEncoderContext add(@NonNull FieldDescriptor field, @Nullable Object obj) throws IOException {
        this.encodeObject(field, obj, true);
        return this;
    }

    // Writes a varint field, whose tag is the field number shifted left by 3 with wire type 0.
    // Field 3 with value 5 becomes the bytes 0x18 0x05. When skipDefault is true, a zero writes
    // nothing at all.
    public void encodeVarintField(FieldDescriptor field, int i, boolean skipDefault) throws IOException {
        if (!skipDefault || i != 0) {
            Integral annotation = (Integral) field.properties.get(Integral.class);
            if (annotation != null) {
                this.writeVarint32(((ProtobufTag) annotation).value << 3);
                this.writeVarint32(i);
                return;
            }
            throw new EncodingException("Field has no @Protobuf config");
        }
    }

    @SuppressWarnings({"ConstantConditions", "ResultOfMethodCallIgnored"})
    public void encodeObject(FieldDescriptor field, Object obj, boolean skipDefault) throws IOException {
        // A null writes nothing, so null fields, and null elements inside collections, are simply
        // omitted.
        if (obj != null) {
            if (obj instanceof CharSequence) {
                CharSequence charSequence = (CharSequence) obj;
                if (skipDefault && charSequence.length() == 0) {
                    return;
                }
                // The tag uses wire type 2 and the length counts UTF-8 bytes, not chars. Field 1
                // with "hi" gives 0A 02 68 69, and "é" has a length of 2.
                this.writeVarint32(getFieldNumber(field) << 3 | 2);
                byte[] bytes = charSequence.toString().getBytes(UTF_8);
                this.writeVarint32(bytes.length);
                this.out.write(bytes);
            } else if (obj instanceof Collection) {
                // Each element is written as its own field with the same number. Because
                // skipDefault is passed as false, zeros and empty strings inside a list are kept.
                for (Object o : (Collection) obj) {
                    this.encodeObject(field, o, false);
                }
            } else if (obj instanceof Map) {
                for (Map.Entry<?, ?> obj2 : ((Map<?, ?>) obj).entrySet()) {
                    // Each entry becomes a separate length-delimited message under the same field
                    // number, encoded by NESTED_DEFAULT_CONFIG.
                    this.encodeNestedMessage(NESTED_DEFAULT_CONFIG, field, obj2, false);
                }
            } else if (obj instanceof Double) {
                double value = ((Double) obj).doubleValue();
                if (!skipDefault || value != 0.0d) {
                    this.writeVarint32((getFieldNumber(field) << 3) | 1);
                    // Wire type 1, followed by 8 little-endian bytes.
                    this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
                }
            } else if (obj instanceof Float) {
                float value = (float) obj;
                if (!skipDefault || value != 0.0f) {
                    this.writeVarint32((getFieldNumber(field) << 3) | 5);
                    // Wire type 5, followed by 4 little-endian bytes.
                    this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(value).array());
                }
            } else if (obj instanceof Number) {
                long longValue = ((Number) obj).longValue();
                if (!skipDefault || longValue != 0) {
                    Integral annotation = (Integral) field.properties.get(Integral.class);
                    if (annotation != null) {
                        this.writeVarint32(((ProtobufTag) annotation).value << 3);
                        this.writeVarint64(longValue);
                    } else {
                        throw new EncodingException("Field has no @Protobuf config");
                    }
                }
            } else if (obj instanceof Boolean) {
                // true becomes 1 and false becomes 0, so a false value is omitted whenever
                // skipDefault is set.
                this.encodeVarintField(field, ((Boolean) obj).booleanValue() ? 1 : 0, skipDefault);
            } else if (obj instanceof byte[]) {
                byte[] bytes = (byte[]) obj;
                if (!skipDefault || bytes.length != 0) {
                    this.writeVarint32((getFieldNumber(field) << 3) | 2);
                    this.writeVarint32(bytes.length);
                    this.out.write(bytes);
                }
            } else if (this.objectEncoders.get(obj.getClass()) != null) {
                this.encodeNestedMessage((ObjectEncoder) this.objectEncoders.get(obj.getClass()), field, obj, skipDefault);
            } else if (this.valueEncoders.get(obj.getClass()) != null) {
                // These three fields are reset before every call because the context is shared.
                this.valueContext.inlineMode = false;
                this.valueContext.field = field;
                this.valueContext.skipDefault = skipDefault;
                ((ValueEncoderFunction) this.valueEncoders.get(obj.getClass())).encode(obj, this.valueContext);
            } else if (obj instanceof IntValue) {
                // skipDefault is forced to true here, so a zero IntValue is omitted even inside a
                // collection.
                this.encodeVarintField(field, ((IntValue) obj).value, true);
            } else if (obj instanceof Enum) {
                // Enums are written by ordinal, so reordering the constants changes the output.
                // Ordinal 0 is always omitted.
                this.encodeVarintField(field, ((Enum<?>) obj).ordinal(), true);
            } else {
                this.encodeNestedMessage(this.fallbackEncoder, field, obj, skipDefault);
            }
        }
    }

    @Override
    @NonNull
    public ObjectEncoderContext add(@NonNull FieldDescriptor field, long value) throws IOException {
        // Zero is always skipped on this path, and there is no flag to keep it.
        if (value != 0) {
            Integral annotation = (Integral) field.properties.get(Integral.class);
            if (annotation != null) {
                this.writeVarint32(((ProtobufTag) annotation).value << 3);
                this.writeVarint64(value);
            } else {
                throw new EncodingException("Field has no @Protobuf config");
            }
        }
        return this;
    }

    public final void encodeNestedMessage(ObjectEncoder objectEncoder, FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        long size;
        CountingOutputStream countingStream = new CountingOutputStream();
        // The length is taken only from this counter after the first pass.
        countingStream.count = 0L;

        // The message is encoded once into a counting stream to learn its length.
        try {
            OutputStream previousOut = this.out;
            this.out = countingStream;

            try {
                objectEncoder.encode(value, this);
            } finally {
                // Restoring out in finally ensures that a failing encoder does not leave later
                // writes going into the counting stream.
                this.out = previousOut;
            }

            size = countingStream.count;
        } catch (Throwable error) {
            try {
                countingStream.close();
            } catch (Throwable closeError) {
                // A failure while closing is attached to the original error, so the original error
                // is the one rethrown.
                error.addSuppressed(closeError);
            }

            throw error;
        }

        countingStream.close();

        // An empty message is omitted only when skipDefault is set. The second encode must produce
        // exactly the bytes that were counted, or the length prefix will not match. If the encoder
        // nests further messages through this context, each inner level is measured and written
        // again on every outer pass.
        if (!skipDefault || size != 0) {
            writeVarint32(getFieldNumber(field) << 3 | 2);
            // The count is a long, so it is written with the 64-bit varint writer.
            writeVarint64(size);
            objectEncoder.encode(value, this);
        }
    }

    public final void writeVarint32(int num) throws IOException {
        // The mask tests for any bit above the low seven. For 300, the loop writes 0xAC (low bits
        // 0x2C plus the continuation bit), shifts to 2, and then 0x02 is written after the loop.
        while ((num & 0xFFFFFF80) != 0L) {
            this.out.write((num & 0x7F) | 0x80);
            // The unsigned shift makes the loop end. A negative int therefore takes five bytes
            // here.
            num >>>= 7;
        }

        this.out.write(num & 0x7F);
    }

    public final void writeVarint64(long num) throws IOException {
        // Same scheme on 64 bits. Because of the unsigned shift, a negative long such as -1 takes
        // ten bytes.
        while ((num & 0xFFFFFFFFFFFFFF80L) != 0L) {
            this.out.write(((int) num & 0x7F) | 0x80);
            num >>>= 7;
        }

        this.out.write((int) num & 0x7F);
    }
}
