package app.tagging;

/** Marker of a kind-tagged value. */
public interface TaggedValue {
}
