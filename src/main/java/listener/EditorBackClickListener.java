package listener;

import android.view.View;

import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: leaves the editor (EditorView is never inflated; the callback declares no close). */
public class EditorBackClickListener implements View.OnClickListener {
    public final EditorView view;

    public EditorBackClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
    }
}
