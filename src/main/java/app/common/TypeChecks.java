/*
 * Null assertion: requireType throws NullPointerException for null and otherwise just returns, so
 * only nullness is checked.
 */
package app.common;

/** Type assertions. */
public final class TypeChecks {
    private TypeChecks() {
    }

    public static void requireType(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
