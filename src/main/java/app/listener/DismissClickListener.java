/*
 * Setting this listener makes its view clickable, so a tap stops at that view even though onClick
 * does nothing.
 */
package app.listener;

import android.view.View;

/** Kind 1 swallows clicks on a dialog's content panel so they do not reach the overlay behind. */
public final class DismissClickListener implements View.OnClickListener {
    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
