package protobuf;

// Marker of the protobuf field-number config.
public interface Integral {
}
