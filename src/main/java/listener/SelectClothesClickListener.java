package listener;

import android.view.View;

import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: shows the clothes layer. */
public class SelectClothesClickListener implements View.OnClickListener {
    public final EditorView view;

    public SelectClothesClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.markClothesSelected();
    }
}
