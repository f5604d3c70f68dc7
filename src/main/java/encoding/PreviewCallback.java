package encoding;

/** Encodes a whole value. */
public interface PreviewCallback<T> extends TypeAdapter<T, ShareListener> {
}
