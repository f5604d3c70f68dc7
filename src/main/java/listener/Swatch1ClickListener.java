package listener;

import android.view.View;

import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: colour swatch 1 (the editor presenter declares no colour selection). */
public class Swatch1ClickListener implements View.OnClickListener {
    public final EditorView view;

    public Swatch1ClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
    }
}
