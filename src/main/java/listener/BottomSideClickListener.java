package listener;

import android.view.View;

import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: selects side 5 (bottom). */
public class BottomSideClickListener implements View.OnClickListener {
    public final EditorView view;

    public BottomSideClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.clearSideSelection();
        view.markSideSelected(5);
    }
}
