// Stand-in for androidx.appcompat.widget.Toolbar (dead code only): a plain container with the menu fields the code reads.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Never creates mMenuView or title views, unlike androidx's Toolbar.
 */
public class Toolbar extends FrameLayout {
    public ActionMenuView mMenuView;
    public b1_2 M;

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
