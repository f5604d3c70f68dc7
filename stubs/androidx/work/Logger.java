// Stand-in for androidx.work.Logger (dead code only): logs through android.util.Log.
package androidx.work;

import android.util.Log;

public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    /**
     * Always logs; WorkManager's logger drops messages below its minimum level.
     */
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void debug(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }

    public void error(String tag, String message) {
        Log.e(tag, message);
    }
}
