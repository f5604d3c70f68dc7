package logging;

import java.util.Locale;

/** Formats a Play Core log line: "tag : message". */
public final class PlayCoreLogger {

    /**
     * Empty args return fmt unformatted; e.g. tag "x", fmt "a %d", args {5} gives "x : a 5".
     */
    public static String format(String tag, String fmt, Object[] args) {
        String message = args.length > 0 ? String.format(Locale.US, fmt, args) : fmt;
        return tag + " : " + message;
    }
}
