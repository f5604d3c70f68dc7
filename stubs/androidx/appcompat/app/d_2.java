// Stand-in for androidx.appcompat's minified AlertController.AlertParams: a: context, f/g: positive button, k: custom view.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class d_2 {
    public final Context a;
    public CharSequence f;
    public DialogInterface.OnClickListener g;
    public View k;

    public d_2(Context context) {
        this.a = context;
    }
}
