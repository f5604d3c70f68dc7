package alert;

import android.content.Context;

import androidx.appcompat.app.d_2;
import androidx.appcompat.app.h;

/** AlertDialog builder: callers fill params (AlertParams), create() builds the dialog. */
public class AlertDialogBuilder {
    public final Object params;

    public AlertDialogBuilder(Context context) {
        this.params = new d_2(context);
    }

    public h create() {
        return new h((d_2) params);
    }
}
