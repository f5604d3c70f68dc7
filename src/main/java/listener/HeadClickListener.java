package listener;

import android.view.View;

import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: selects part 0 (head). */
public class HeadClickListener implements View.OnClickListener {
    public final EditorView view;

    public HeadClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.clearPartSelection();
        view.markPartSelected(0);
    }
}
