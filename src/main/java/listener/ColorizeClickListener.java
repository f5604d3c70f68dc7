package listener;

import android.view.View;

import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: selects tool 11 (colorize). */
public class ColorizeClickListener implements View.OnClickListener {
    public final EditorView view;

    public ColorizeClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setToolSelected(11);
    }
}
