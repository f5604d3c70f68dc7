// Stand-in for androidx.appcompat's AlertController: its button fields (dead code only) and its AlertParams.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

public class AlertController {
    public Object mDialog;
    public Button mButtonNegative;
    public Button mButtonPositive;
    public Message mButtonNegativeMessage;
    public Message mButtonPositiveMessage;
    public Button mButtonNeutral;
    public Message mButtonNeutralMessage;
    public Handler mHandler;

    // The parameters AlertDialog is built from: the context, the positive button and the custom view.
    public static class AlertParams {
        public final Context mContext;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public View mView;

        public AlertParams(Context context) {
            this.mContext = context;
        }
    }
}
