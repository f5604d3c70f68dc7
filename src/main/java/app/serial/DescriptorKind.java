/*
 * Offers one shared instance, contextual; with no equals defined, kinds compare by identity.
 */
package app.serial;

public class DescriptorKind {
    public static final DescriptorKind contextual = new DescriptorKind();
}
