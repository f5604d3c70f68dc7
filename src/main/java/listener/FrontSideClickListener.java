package listener;

import android.view.View;

import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: selects side 2 (front). */
public class FrontSideClickListener implements View.OnClickListener {
    public final EditorView view;

    public FrontSideClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.clearSideSelection();
        view.markSideSelected(2);
    }
}
