/*
 * A FrameLayout that holds a release visitor as a plain Object. Callers assign the field directly
 * and read it back through the getter.
 */
package app.div;

import android.content.Context;
import android.widget.FrameLayout;

/** A container whose children are released through a visitor before removal. */
public class ReleasingViewGroup extends FrameLayout {
    public Object releaseViewVisitor;

    public ReleasingViewGroup(Context context) {
        super(context);
    }

    public Object getReleaseViewVisitor$div_release() {
        return releaseViewVisitor;
    }
}
