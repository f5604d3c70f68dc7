// Stand-in for androidx.appcompat's minified AlertDialog: a framework AlertDialog built from AlertParams (d_2).
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class h extends AlertDialog {

    public h(Context context) {
        super(context);
    }

    // The dialog shows params.k as its content and, when params.f is set, a positive button calling params.g.
    public h(d_2 params) {
        super(params.a);
        if (params.k != null) {
            setView(params.k);
        }
        if (params.f != null) {
            setButton(DialogInterface.BUTTON_POSITIVE, params.f, params.g);
        }
    }
}
