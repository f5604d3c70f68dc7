/*
 * Forwards an EditorView click to the presenter's selectTool with code 13; a presenter that is not
 * an EditorPresenterImpl makes the cast throw.
 */
package listener;

import android.view.View;

import presenter.EditorPresenterImpl;
import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: selects tool 13 (fill). */
public class FillClickListener implements View.OnClickListener {
    public final EditorView view;

    public FillClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ((EditorPresenterImpl) view.presenter).selectTool(13);
    }
}
