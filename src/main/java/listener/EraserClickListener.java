package listener;

import android.view.View;

import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: selects tool 12 (eraser). */
public class EraserClickListener implements View.OnClickListener {
    public final EditorView view;

    public EraserClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setToolSelected(12);
    }
}
