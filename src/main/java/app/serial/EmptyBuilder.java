/*
 * Stateless class used through its single shared instance field.
 */
package app.serial;

public class EmptyBuilder {
    public static final EmptyBuilder instance = new EmptyBuilder();
}
