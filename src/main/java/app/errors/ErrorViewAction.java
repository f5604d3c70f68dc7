/*
 * A click listener that acts on an ErrorViewController according to the kind it was built with.
 */
package app.errors;

import android.view.View;

/** Click on the details view: 0 closes it, 1 copies the details. */
public class ErrorViewAction implements View.OnClickListener {
    public final ErrorViewController controller;
    public final int kind;

    public ErrorViewAction(ErrorViewController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The reference is cleared after removal, so a second click finds null and removes
        // nothing.
        if (kind == 0 && controller.detailsView != null) {
            controller.root.removeView(controller.detailsView);
            controller.detailsView = null;
        }
    }
}
