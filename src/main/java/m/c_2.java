package m;

// Builds an id from a prefix and a number.
public class c_2 {
    /**
     * Puts prefix first, e.g. e(7, "id") gives "id7".
     */
    public static String e(int number, String prefix) {
        return prefix + number;
    }
}
