package listener;

import android.view.View;

import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: add-colour button (the editor presenter declares no colour dialog). */
public class AddColorClickListener implements View.OnClickListener {
    public final EditorView view;

    public AddColorClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
    }
}
