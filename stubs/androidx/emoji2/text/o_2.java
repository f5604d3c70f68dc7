// Stand-in for a minified holder merged into androidx.emoji2.text (R8-merged): the PlayCore logger, or the acknowledge-purchase params (b = token).
package androidx.emoji2.text;

import android.util.Log;

import java.util.Locale;

public class o_2 {
    // The log tag, or the purchase token.
    public String b;

    public o_2() {
    }

    public o_2(String tag) {
        this.b = tag;
    }

    // Info log line in PlayCore's format.
    public void a(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", b(b, format, args));
        }
    }

    public static String b(String tag, String format, Object[] args) {
        String message = args != null && args.length > 0 ? String.format(Locale.US, format, args) : format;
        return tag == null ? message : tag + " : " + message;
    }
}
