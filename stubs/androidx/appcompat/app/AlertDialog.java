// Stand-in for androidx.appcompat's AlertDialog: a framework AlertDialog built from AlertController.AlertParams.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends android.app.AlertDialog {

    public AlertDialog(Context context) {
        super(context);
    }

    // The dialog shows params.mView as its content and, when mPositiveButtonText is set, a positive button calling mPositiveButtonListener.
    public AlertDialog(AlertController.AlertParams params) {
        super(params.mContext);
        if (params.mView != null) {
            setView(params.mView);
        }
        if (params.mPositiveButtonText != null) {
            setButton(DialogInterface.BUTTON_POSITIVE, params.mPositiveButtonText, params.mPositiveButtonListener);
        }
    }
}
