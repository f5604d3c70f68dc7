/*
 * Forwards a click on an EditorView control to its presenter's addColor; the presenter must be an
 * EditorPresenterImpl or the cast throws.
 */
package listener;

import android.view.View;

import presenter.EditorPresenterImpl;
import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: adds a picked colour to the editor colours. */
public class AddColorClickListener implements View.OnClickListener {
    public final EditorView view;

    public AddColorClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ((EditorPresenterImpl) view.presenter).addColor();
    }
}
