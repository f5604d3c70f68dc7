/*
 * Remembers the base class it was built for. The field is final.
 */
package app.polymorphism;

public class BaseTypeSerializer {
    public final Class<?> baseClass;

    public BaseTypeSerializer(Class<?> baseClass) {
        this.baseClass = baseClass;
    }
}
