package listener;

import android.view.View;

import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: selects part 1 (body). */
public class BodyClickListener implements View.OnClickListener {
    public final EditorView view;

    public BodyClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.clearPartSelection();
        view.markPartSelected(1);
    }
}
