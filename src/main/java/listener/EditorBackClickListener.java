/*
 * Forwards an EditorView click to the presenter's back method; a presenter that is not an
 * EditorPresenterImpl makes the cast throw.
 */
package listener;

import android.view.View;

import presenter.EditorPresenterImpl;
import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: leaves the editor. */
public class EditorBackClickListener implements View.OnClickListener {
    public final EditorView view;

    public EditorBackClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ((EditorPresenterImpl) view.presenter).back();
    }
}
