/*
 * Sends task log lines, formatted as queue, task and message, at FINE level to the "TaskRunner"
 * logger.
 */
package app.logging;

import java.util.Locale;
import java.util.logging.Logger;

public final class TaskLog {
    private TaskLog() {
    }

    public static void log(Object task, Object queue, String message) {
        Logger.getLogger("TaskRunner").fine(String.format(Locale.US, "%s %s: %s", queue, task, message));
    }

    public static String formatDuration(long nanos) {
        // Turns nanoseconds into whole milliseconds, right-aligned in six places: 2500000 ns gives
        // "     2 ms ".
        return String.format(Locale.US, "%6d ms ", nanos / 1000000L);
    }
}
