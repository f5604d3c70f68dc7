/*
 * Clears the presenter's popupWindow reference when a popup is dismissed. Action 0, 1 or any other
 * value does the same thing, so the action code does not change the result.
 */
package app.selbezo.ui;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int action;
    public final MainPresenter presenter;

    public PopupDismissListener(MainPresenter presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public final void onDismiss() {
        switch (this.action) {
            case 0:
                this.presenter.popupWindow = null;
                break;
            case 1:
                this.presenter.popupWindow = null;
                break;
            default:
                this.presenter.popupWindow = null;
                break;
        }
    }
}
