package listener;

import android.view.View;

import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: selects part 2 (left arm). */
public class LeftArmClickListener implements View.OnClickListener {
    public final EditorView view;

    public LeftArmClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.clearPartSelection();
        view.markPartSelected(2);
    }
}
