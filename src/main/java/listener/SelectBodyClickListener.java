/*
 * Forwards an EditorView click to the presenter's selectClothes with false; a presenter that is
 * not an EditorPresenterImpl makes the cast throw ClassCastException.
 */
package listener;

import android.view.View;

import presenter.EditorPresenterImpl;
import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: shows the body layer. */
public class SelectBodyClickListener implements View.OnClickListener {
    public final EditorView view;

    public SelectBodyClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ((EditorPresenterImpl) view.presenter).selectClothes(false);
    }
}
