/*
 * One shared instance of this ModelSerializer, reached through INSTANCE.
 */
package app.model2;

import serial.ModelSerializer;

/** Serializer of the model of ModelCompanion. */
public final class CompanionModelSerializer implements ModelSerializer {
    public static final CompanionModelSerializer INSTANCE = new CompanionModelSerializer();
}
