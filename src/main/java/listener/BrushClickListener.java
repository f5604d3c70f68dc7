package listener;

import android.view.View;

import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: selects tool 10 (brush). */
public class BrushClickListener implements View.OnClickListener {
    public final EditorView view;

    public BrushClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setToolSelected(10);
    }
}
