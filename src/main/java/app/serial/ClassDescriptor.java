/*
 * Two public arrays of element names and descriptors, both starting empty rather than null.
 */
package app.serial;

public class ClassDescriptor {
    public String[] elementNames = new String[0];
    public Descriptor[] elementDescriptors = new Descriptor[0];
}
