/*
 * Holds one process-wide mutable level counter; the private constructor prevents instances.
 */
package app.trace;

public final class TraceUtils {
    public static int level;

    private TraceUtils() {
    }
}
