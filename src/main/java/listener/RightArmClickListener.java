/*
 * Forwards an EditorView click to the presenter's selectPart with index 3; a presenter that is not
 * an EditorPresenterImpl makes the cast throw ClassCastException.
 */
package listener;

import android.view.View;

import presenter.EditorPresenterImpl;
import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: selects part 3 (right arm). */
public class RightArmClickListener implements View.OnClickListener {
    public final EditorView view;

    public RightArmClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ((EditorPresenterImpl) view.presenter).selectPart(3);
    }
}
