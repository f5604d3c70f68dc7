/*
 * Plain View subclass adding nothing beyond the one-argument constructor.
 */
package app.widget;

import android.content.Context;
import android.view.View;

public class RelayoutView extends View {
    public RelayoutView(Context context) {
        super(context);
    }
}
