/*
 * A HorizontalScrollView that only adds the constructor layout inflation uses with attributes.
 */
package app.drawing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ScrollableView extends HorizontalScrollView {
    public ScrollableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
