/*
 * A shared ModelSerializer instance plus a descriptor, the plain string "PreCreationModel", which
 * can be read without the instance.
 */
package app.model2;

import serial.ModelSerializer;

/** Serializer of PreCreationModel and its field descriptor. */
public final class PreCreationModelSerializer implements ModelSerializer {
    public static final PreCreationModelSerializer INSTANCE = new PreCreationModelSerializer();
    public static final Object descriptor = "PreCreationModel";
}
