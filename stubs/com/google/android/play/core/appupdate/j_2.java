// Stand-in for PlayCore's minified com.google.android.play.core.appupdate.j_2: holds the update service logger e.
package com.google.android.play.core.appupdate;

import android.util.Log;

import java.util.Locale;

public final class j_2 {

    public static final Logger e = new Logger("AppUpdateService");

    // PlayCore logger: tag and info(format, args).
    public static final class Logger {

        public final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }

        public void info(String format, Object... args) {
            if (Log.isLoggable("PlayCore", Log.INFO)) {
                Log.i("PlayCore", this.tag + " : " + String.format(Locale.US, format, args));
            }
        }
    }
}
