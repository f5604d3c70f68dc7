/*
 * A field name paired with its annotation properties, held as a raw map.
 */
package encoders;

import java.util.Map;

/** A named field with its annotation properties. */
public class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }
}
