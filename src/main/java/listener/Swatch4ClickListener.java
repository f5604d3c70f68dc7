package listener;

import android.view.View;

import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: colour swatch 4 (the editor presenter declares no colour selection). */
public class Swatch4ClickListener implements View.OnClickListener {
    public final EditorView view;

    public Swatch4ClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
    }
}
