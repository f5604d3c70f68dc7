package app.model2;

import serial.ModelSerializer;

/**
 * Returns the same CompanionModelSerializer.INSTANCE serializer on every call.
 */
public final class ModelCompanion {
    public final ModelSerializer serializer() {
        return CompanionModelSerializer.INSTANCE;
    }
}
