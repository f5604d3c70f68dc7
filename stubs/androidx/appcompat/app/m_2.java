// Stand-in for a minified androidx.appcompat runnable taking (Context, kind) (dead code only).
package androidx.appcompat.app;

import android.content.Context;

public class m_2 implements Runnable {
    public final Context a;
    public final int b;

    public m_2(Context context, int kind) {
        this.a = context;
        this.b = kind;
    }

    @Override
    public void run() {
    }
}
