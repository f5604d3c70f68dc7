// Stand-in for androidx.appcompat's minified AlertController button fields (dead code only).
package androidx.appcompat.app;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

public class g_2 {
    public Object b;
    public Button h;
    public View i;
    public Message j;
    public Message k;
    public Button l;
    public Message n;
    public Handler z;
}
