/*
 * Collects dialog settings in a mutable AlertParams bound to the context. Each create call builds
 * a new AlertDialog from the params as they stand at that moment.
 */
package alert;

import android.content.Context;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

/** AlertDialog builder: callers fill params (AlertParams), create() builds the dialog. */
public class AlertDialogBuilder {
    public final AlertController.AlertParams params;

    public AlertDialogBuilder(Context context) {
        this.params = new AlertController.AlertParams(context);
    }

    public AlertDialog create() {
        return new AlertDialog(params);
    }
}
