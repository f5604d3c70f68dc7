/*
 * Forwards an EditorView click to the presenter's selectClothes with true; a presenter that is not
 * an EditorPresenterImpl makes the cast throw ClassCastException.
 */
package listener;

import android.view.View;

import presenter.EditorPresenterImpl;
import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: shows the clothes layer. */
public class SelectClothesClickListener implements View.OnClickListener {
    public final EditorView view;

    public SelectClothesClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ((EditorPresenterImpl) view.presenter).selectClothes(true);
    }
}
