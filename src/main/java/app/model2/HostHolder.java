package app.model2;

import serial.ModelSerializer;

/** Serializer of PreCreationModel and its field descriptor. */
public final class HostHolder implements ModelSerializer {
    public static final HostHolder INSTANCE = new HostHolder();
    public static final Object store = "PreCreationModel";
}
