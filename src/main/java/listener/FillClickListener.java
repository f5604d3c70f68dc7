package listener;

import android.view.View;

import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: selects tool 13 (fill). */
public class FillClickListener implements View.OnClickListener {
    public final EditorView view;

    public FillClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setToolSelected(13);
    }
}
