/*
 * Forwards an EditorView click to the presenter's selectSide with index 4; a presenter that is not
 * an EditorPresenterImpl makes the cast throw.
 */
package listener;

import android.view.View;

import presenter.EditorPresenterImpl;
import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: selects side 4 (top). */
public class TopSideClickListener implements View.OnClickListener {
    public final EditorView view;

    public TopSideClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ((EditorPresenterImpl) view.presenter).selectSide(4);
    }
}
