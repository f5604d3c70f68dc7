package N;

import android.view.View;

/** View helpers. */
public final class Q_2 {

    public static void l(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }
}
