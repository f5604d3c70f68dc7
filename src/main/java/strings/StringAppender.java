/*
 * Two one-line joins with +; a null string argument becomes "null".
 */
package strings;

// String joining helpers.
public class StringAppender {
    // prefix followed by the number, e.g. append(7, "item_") = "item_7".
    public static String append(int number, String prefix) {
        return prefix + number;
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
