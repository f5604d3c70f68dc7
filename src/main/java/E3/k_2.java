package E3;

import android.view.View;

/** Accessibility command on a view. */
public interface k_2 {
    boolean d(View view);
}
