/*
 * Dismisses the dialog that raised the click, whichever button index the callback reports.
 */
package app.dialog;

import android.content.DialogInterface;

/** Positive button of the debug dialog: closes it. */
public final class PositiveButtonListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
