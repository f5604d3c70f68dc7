// Stand-in for androidx.emoji2's minified FontRequestEmojiCompatConfig loader (dead code only).
package androidx.emoji2.text;

import android.content.Context;
import android.provider.FontsContract;

public class q_2 {
    public final Object e = new Object();
    public Callback i;
    public Context b;

    // Fetches the font; no font provider is available here.
    public FontsContract.FontInfo d() {
        throw new IllegalStateException("no font provider");
    }

    // Cleanup after a load.
    public void b() {
    }

    public interface Callback {
        void G(Object repo);

        void F(Throwable error);
    }
}
