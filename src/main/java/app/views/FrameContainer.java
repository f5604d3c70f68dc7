/*
 * FrameLayout whose only constructor passes context, attributes and default style straight to the
 * superclass.
 */
package app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FrameContainer extends FrameLayout {
    public FrameContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
