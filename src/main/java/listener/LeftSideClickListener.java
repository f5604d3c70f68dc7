package listener;

import android.view.View;

import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: selects side 0 (left). */
public class LeftSideClickListener implements View.OnClickListener {
    public final EditorView view;

    public LeftSideClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.clearSideSelection();
        view.markSideSelected(0);
    }
}
