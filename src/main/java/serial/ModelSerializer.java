package serial;

// Serializer of a model class.
public interface ModelSerializer {
}
