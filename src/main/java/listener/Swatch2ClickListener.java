/*
 * Forwards an EditorView click to the presenter's selectColor with index 1; a presenter that is
 * not an EditorPresenterImpl makes the cast throw.
 */
package listener;

import android.view.View;

import presenter.EditorPresenterImpl;
import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: colour swatch 2. */
public class Swatch2ClickListener implements View.OnClickListener {
    public final EditorView view;

    public Swatch2ClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ((EditorPresenterImpl) view.presenter).selectColor(1);
    }
}
