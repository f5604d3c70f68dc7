/*
 * Supplies a type's default value and tests whether a value fits that type.
 */
package b1;

/** Type helper: default value and type test. */
public interface TypeHelper {
    Object getTypeDefault();

    boolean isTypeValid(Object value);
}
