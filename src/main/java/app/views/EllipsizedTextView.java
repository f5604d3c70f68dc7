/*
 * TextView carrying a replaceable ellipsis string that defaults to the single-character ellipsis.
 */
package app.views;

import android.content.Context;
import android.widget.TextView;

public class EllipsizedTextView extends TextView {
    public CharSequence ellipsis = "\u2026";

    public EllipsizedTextView(Context context) {
        super(context);
    }

    public void setEllipsis(CharSequence ellipsis) {
        this.ellipsis = ellipsis;
        // Requesting layout makes measurement run again with the new ellipsis.
        requestLayout();
    }
}
