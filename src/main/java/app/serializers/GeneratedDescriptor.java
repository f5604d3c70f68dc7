/*
 * Element names and descriptors in public arrays; getElementDescriptor indexes directly, so any
 * index throws while the array is still empty.
 */
package app.serializers;

import app.serial.Descriptor;

public class GeneratedDescriptor {
    public String[] elementNames = new String[0];
    public Descriptor[] elementDescriptors = new Descriptor[0];

    public Descriptor getElementDescriptor(int index) {
        return elementDescriptors[index];
    }
}
