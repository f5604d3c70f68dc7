/*
 * Static helpers: concatenation with +, where a null part becomes "null", and index lookup counted
 * from the list's end.
 */
package text;

import java.util.List;

// String joining helpers and a list lookup from the end.
public class StringAppender {
    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    // Element n from the end: n = 1 is the last element.
    public static Object getFromEnd(int n, List<?> list) {
        // n = 0 or n greater than the size gives an index out of range, and get throws.
        return list.get(list.size() - n);
    }
}
