// Stand-in for io.github.japskiddin.debuglogger.ui.DebugLogger: a panel listing log lines (no self-scheduled refresh loop).
package io.github.japskiddin.debuglogger.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

public class DebugLogger extends FrameLayout {

    public final Handler d = new Handler(Looper.getMainLooper());
    public LogAdapter logAdapter;
    public Binding binding;

    public DebugLogger(Context context) {
        super(context);
        init(context);
    }

    public DebugLogger(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        ScrollView scroll = new ScrollView(context);
        TextView text = new TextView(context);
        text.setTextSize(10f);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0x99000000);
        scroll.addView(text);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.binding = new Binding(text, scroll);
        this.logAdapter = new LogAdapter();
    }

    // Appends a line and shows it (from any thread).
    public void log(String line) {
        this.d.post(() -> {
            ((ArrayList<String>) this.logAdapter.items).add(line);
            ((TextView) this.binding.logsList).setText(TextUtils.join("\n", (ArrayList<String>) this.logAdapter.items));
            this.binding.scroll.post(() -> this.binding.scroll.fullScroll(FOCUS_DOWN));
        });
    }

    // The shown log lines.
    public static final class LogAdapter {

        public Object items = new ArrayList<String>();
    }

    // The panel's views: logsList shows the lines.
    public static final class Binding {

        public final Object logsList;
        public final ScrollView scroll;

        Binding(Object logsList, ScrollView scroll) {
            this.logsList = logsList;
            this.scroll = scroll;
        }
    }
}
