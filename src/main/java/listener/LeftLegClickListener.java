/*
 * Forwards an EditorView click to the presenter's selectPart with index 4; a presenter that is not
 * an EditorPresenterImpl makes the cast throw.
 */
package listener;

import android.view.View;

import presenter.EditorPresenterImpl;
import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: selects part 4 (left leg). */
public class LeftLegClickListener implements View.OnClickListener {
    public final EditorView view;

    public LeftLegClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ((EditorPresenterImpl) view.presenter).selectPart(4);
    }
}
