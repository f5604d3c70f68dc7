/*
 * Streams Java values as JSON through an android JsonWriter. writeValue picks a form by runtime
 * type, in this order: null, Number, byte[] as Base64, other arrays and Collections as JSON
 * arrays, and Maps with String keys as objects. After those come registered type adapters,
 * extension adapters, enums by name, and finally the reflective fallback. writeField writes a name
 * and then a value, or writes nothing for a null when skipNullValues is set. Adapters receive this
 * writer and call back into addObject, addLong, addString and addBoolean, which must run inside
 * the object or array writeValue has opened.
 */
package json;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import encoding.FieldSpec;
import encoding.FieldWriter;
import encoding.ObjectAdapter;
import encoding.SerializationException;
import encoding.TypeAdapter;
import encoding.ValueAdapter;
import encoding.ValueWriter;

public final class JsonValueWriter implements FieldWriter, ValueWriter {
    /**
     * Used for any object no earlier branch matched; its fields are written between a beginObject
     * and endObject opened by writeValue.
     */
    public final ReflectiveAdapter fallbackAdapter;
    /**
     * Looked up by exact runtime class, so a subclass of a registered class does not match. The
     * adapter writes fields into an object that writeValue opens and closes.
     */
    public final HashMap typeAdapters;
    /**
     * Also keyed by exact class, but these adapters write a bare value with no enclosing object.
     */
    public final HashMap extensionAdapters;
    /**
     * When true, a null field writes neither its name nor a value, so the key is absent from the
     * output.
     */
    public final boolean skipNullValues;
    public final JsonWriter writer;
    public final boolean active;

    public JsonValueWriter(BufferedWriter writer, HashMap typeAdapters, HashMap extensionAdapters, ReflectiveAdapter fallbackAdapter, boolean skipNullValues) {
        this.active = true;
        // Wraps the given BufferedWriter; nothing in this class flushes or closes it, so the
        // caller must.
        this.writer = new JsonWriter(writer);
        this.typeAdapters = typeAdapters;
        this.extensionAdapters = extensionAdapters;
        this.fallbackAdapter = fallbackAdapter;
        this.skipNullValues = skipNullValues;
    }

    @Override // encoding.FieldWriter
    public final FieldWriter addObject(FieldSpec fieldSpec, Object obj) throws IOException {
        // Goes through writeField, so skipNullValues applies to fields added by adapters too.
        writeField(obj, fieldSpec.name);
        return this;
    }

    @Override // encoding.ValueWriter
    public final ValueWriter addString(String str) throws IOException {
        checkActive();
        this.writer.value(str);
        return this;
    }

    @Override // encoding.ValueWriter
    public final ValueWriter addBoolean(boolean val) throws IOException {
        checkActive();
        this.writer.value(val);
        return this;
    }

    @Override // encoding.FieldWriter
    public final FieldWriter addLong(FieldSpec fieldSpec, long value) throws IOException {
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(fieldSpec.name);
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    /**
     * Recursive for nested arrays, collections and maps. Every Throwable is passed to sneakyThrow,
     * so IOException and SerializationException reach the caller unwrapped even though this method
     * declares none.
     */
    public final JsonValueWriter writeValue(Object obj) {
        try {
            JsonWriter jsonWriter = this.writer;
            if (obj == null) {
                jsonWriter.nullValue();
                return this;
            } else if (obj instanceof Number) {
                jsonWriter.value((Number) obj);
                return this;
            } else {
                int i = 0;
                if (obj.getClass().isArray()) {
                    if (obj instanceof byte[]) {
                        byte[] bytes = (byte[]) obj;
                        checkActive();
                        // Base64.NO_WRAP makes a byte[] one Base64 string with no
                        // line breaks instead of an array of numbers.
                        jsonWriter.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
                        return this;
                    }
                    // Primitive arrays get their own loops because casting one to Object[] would
                    // throw ClassCastException.
                    jsonWriter.beginArray();
                    if (obj instanceof int[]) {
                        int[] ints = (int[]) obj;
                        int length = ints.length;
                        while (i < length) {
                            int value = ints[i];
                            jsonWriter.value(value);
                            i++;
                        }
                    } else if (obj instanceof long[]) {
                        long[] longs = (long[]) obj;
                        int length = longs.length;
                        while (i < length) {
                            long value = longs[i];
                            checkActive();
                            jsonWriter.value(value);
                            i++;
                        }
                    } else if (obj instanceof double[]) {
                        double[] doubles = (double[]) obj;
                        int length = doubles.length;
                        while (i < length) {
                            double value = doubles[i];
                            jsonWriter.value(value);
                            i++;
                        }
                    } else if (obj instanceof boolean[]) {
                        boolean[] booleans = (boolean[]) obj;
                        int length = booleans.length;
                        while (i < length) {
                            boolean value = booleans[i];
                            jsonWriter.value(value);
                            i++;
                        }
                    } else if (obj instanceof Number[]) {
                        Number[] numbers = (Number[]) obj;
                        int length = numbers.length;
                        while (i < length) {
                            Number number = numbers[i];
                            writeValue(number);
                            i++;
                        }
                    } else {
                        // Any array of references casts to Object[]. For example,
                        // String[]{"a","b"} becomes ["a","b"].
                        Object[] objects = (Object[]) obj;
                        int length = objects.length;
                        while (i < length) {
                            Object element = objects[i];
                            writeValue(element);
                            i++;
                        }
                    }
                    jsonWriter.endArray();
                    return this;
                } else if (obj instanceof Collection) {
                    Collection<Object> collection = (Collection) obj;
                    jsonWriter.beginArray();
                    for (Object item : collection) {
                        writeValue(item);
                    }
                    jsonWriter.endArray();
                    return this;
                } else if (obj instanceof Map) {
                    Map map = (Map) obj;
                    jsonWriter.beginObject();
                    // Each entry goes through writeField, so with skipNullValues set,
                    // {"a":1,"b":null} becomes {"a":1}.
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        Object key = entry.getKey();
                        try {
                            String str = (String) key;
                            writeField(entry.getValue(), str);
                        } catch (ClassCastException e) {
                            // A non-String key aborts the whole write with a
                            // SerializationException naming the key and its class.
                            throw new SerializationException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                        }
                    }
                    jsonWriter.endObject();
                    return this;
                } else {
                    // Registered adapters win over the enum and fallback branches, because they
                    // are checked first.
                    TypeAdapter typeAdapter = (ObjectAdapter) this.typeAdapters.get(obj.getClass());
                    if (typeAdapter != null) {
                        jsonWriter.beginObject();
                        typeAdapter.encode(obj, this);
                        jsonWriter.endObject();
                        return this;
                    }
                    TypeAdapter extensionAdapter = (ValueAdapter) this.extensionAdapters.get(obj.getClass());
                    if (extensionAdapter != null) {
                        extensionAdapter.encode(obj, this);
                        return this;
                    } else if (obj instanceof Enum) {
                        String name = ((Enum) obj).name();
                        checkActive();
                        jsonWriter.value(name);
                        return this;
                    } else {
                        jsonWriter.beginObject();
                        this.fallbackAdapter.write(obj, this);
                        jsonWriter.endObject();
                        return this;
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * With skipNullValues off, a null is written as the name followed by a JSON null, for example
     * "a":null. With it on, nothing is written at all.
     */
    public final JsonValueWriter writeField(Object obj, String str) throws IOException {
        JsonWriter jsonWriter = this.writer;
        if (this.skipNullValues) {
            if (obj == null) {
                return this;
            }
            checkActive();
            jsonWriter.name(str);
            writeValue(obj);
            return this;
        }
        checkActive();
        jsonWriter.name(str);
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        writeValue(obj);
        return this;
    }

    /**
     * Called before most writes; it throws once active is false.
     */
    public final void checkActive() {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original throwable is thrown unchanged.
        // The RuntimeException return type lets callers write "throw sneakyThrow(t)" to end a
        // branch.
        throw (T) thrown;
    }
}
