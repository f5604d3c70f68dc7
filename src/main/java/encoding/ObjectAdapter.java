package encoding;

/** Encodes the fields of an object. */
public interface ObjectAdapter<T> extends TypeAdapter<T, FieldWriter> {
}
