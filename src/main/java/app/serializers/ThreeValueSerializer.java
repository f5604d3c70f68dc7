/*
 * Three mutable Part slots, each supplying a descriptor; all stay null until assigned.
 */
package app.serializers;

import app.serial.Descriptor;

public class ThreeValueSerializer {
    public Part first;
    public Part second;
    public Part third;

    /** A serializer of one of the three values. */
    public interface Part {
        Descriptor getDescriptor();
    }
}
