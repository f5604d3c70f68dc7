package app.model2;

import serial.ModelSerializer;

/**
 * Returns the same PreCreationModelSerializer.INSTANCE serializer on every call.
 */
public final class PreCreationModelCompanion {
    public final ModelSerializer serializer() {
        return PreCreationModelSerializer.INSTANCE;
    }
}
