// Stand-in for androidx.appcompat.widget.ActionMenuPresenter (dead code only).
package androidx.appcompat.widget;

/**
 * showOverflowMenu never opens a menu and always returns false here, while androidx shows the
 * overflow popup.
 */
public class ActionMenuPresenter {
    public boolean showOverflowMenu() {
        return false;
    }
}
