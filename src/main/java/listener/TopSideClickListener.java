package listener;

import android.view.View;

import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: selects side 4 (top). */
public class TopSideClickListener implements View.OnClickListener {
    public final EditorView view;

    public TopSideClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.clearSideSelection();
        view.markSideSelected(4);
    }
}
