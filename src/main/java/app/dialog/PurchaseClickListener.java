/*
 * Handles a click on the purchase button. The click hides the content, shows the spinner and
 * activates the binder, all at once. The four fields are fixed in the constructor and read again
 * on every click.
 */
package app.dialog;

import android.view.View;

import ads.DivStateBinder;

/** Purchase button of the diamonds dialog: hides the content, shows the spinner, starts the binder. */
public final class PurchaseClickListener implements View.OnClickListener {
    public final PackDialogs dialogs;
    public final View content;
    public final DivStateBinder binder;
    public final View spinner;

    public PurchaseClickListener(PackDialogs dialogs, View content, DivStateBinder binder, View spinner) {
        this.dialogs = dialogs;
        this.content = content;
        this.binder = binder;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View view) {
        // GONE gives up the content's layout space, unlike INVISIBLE, so the spinner can take that
        // space.
        content.setVisibility(View.GONE);
        spinner.setVisibility(View.VISIBLE);
        binder.setActive(true);
    }
}
