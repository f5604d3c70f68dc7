/*
 * Joins a prefix, a value and a suffix character; for example wrap("[", "x", ']') gives "[x]", and
 * a null value becomes "null".
 */
package items;

/** String joining. */
public final class TextConcat {

    public static String wrap(String prefix, String value, char suffix) {
        return prefix + value + suffix;
    }
}
