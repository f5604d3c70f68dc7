/*
 * A plain View with a public fadeProgress field that starts at 1.0 and is changed by callers.
 */
package app.drawing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A view whose drawing fades with fadeProgress (1 opaque, 0 gone). */
public class FadingView extends View {
    public float fadeProgress = 1.0f;

    public FadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
