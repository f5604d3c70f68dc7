/*
 * Mutable holder pairing a count with a millisecond timestamp, both starting at zero.
 */
package app.model2;

public final class TimestampedCount {
    public int count;
    public long timestampMillis;
}
