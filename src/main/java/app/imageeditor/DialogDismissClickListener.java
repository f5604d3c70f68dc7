/*
 * Click listener for a dialog button. Whatever action number it is given, a click only dismisses
 * the dialog it holds, so the action field has no effect on the outcome.
 */
package app.imageeditor;

import android.view.View;

    public final class DialogDismissClickListener implements View.OnClickListener {
        public final androidx.appcompat.app.AlertDialog dialog;
        public final int action;

        public DialogDismissClickListener(androidx.appcompat.app.AlertDialog dialog, int action) {
            this.action = action;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View v) {
            androidx.appcompat.app.AlertDialog dialog = this.dialog;
            switch (action) {
                case 0: {
                    dialog.dismiss();
                    return;
                }
                case 1: {
                    dialog.dismiss();
                    return;
                }
                case 2:
                    dialog.dismiss();
                    return;
                default:
                    dialog.dismiss();
                    return;
            }
        }
    }
