package encoding;

/** Encodes a whole value. */
public interface ValueAdapter<T> extends TypeAdapter<T, ValueWriter> {
}
