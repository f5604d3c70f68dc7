/*
 * Checks numbers against an inclusive range of longs. With min 1 and max 5, 2.9 becomes 2 and
 * passes, and a non-number fails.
 */
package app.ranges;

public class ValueRange {
    public long min;
    public long max;

    public boolean contains(Object value) {
        if (!(value instanceof Number)) {
            return false;
        }
        long v = ((Number) value).longValue();
        return v >= min && v <= max;
    }
}
