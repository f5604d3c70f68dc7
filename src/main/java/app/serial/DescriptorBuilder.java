/*
 * Collects element names and descriptors in two lists kept in step. addElement appends to both, so
 * index i of each belongs together; duplicates and nulls are not rejected.
 */
package app.serial;

import java.util.ArrayList;
import java.util.List;

public class DescriptorBuilder {
    public final List<String> elementNames = new ArrayList<>();
    public final List<Descriptor> elementDescriptors = new ArrayList<>();

    public static void addElement(DescriptorBuilder builder, String name, Descriptor descriptor) {
        builder.elementNames.add(name);
        builder.elementDescriptors.add(descriptor);
    }
}
