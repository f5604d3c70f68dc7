/*
 * Forwards an EditorView click to the presenter's selectSide with index 2; a presenter that is not
 * an EditorPresenterImpl makes the cast throw.
 */
package listener;

import android.view.View;

import presenter.EditorPresenterImpl;
import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: selects side 2 (front). */
public class FrontSideClickListener implements View.OnClickListener {
    public final EditorView view;

    public FrontSideClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ((EditorPresenterImpl) view.presenter).selectSide(2);
    }
}
