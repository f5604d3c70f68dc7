/*
 * A vertical layout with a single TextView for the details. A click on the whole view runs the
 * close action, and a long click on the text runs the copy action.
 */
package app.errors;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The error details text with its close and copy actions. */
public class DetailsView extends LinearLayout {
    public final TextView detailsText;

    public DetailsView(Context context, ErrorViewAction close, ErrorViewAction copy) {
        super(context);
        setOrientation(VERTICAL);
        detailsText = new TextView(context);
        addView(detailsText);
        setOnClickListener(close);
        detailsText.setOnLongClickListener(v -> {
            copy.onClick(v);
            // Returning true consumes the long click, so no ordinary click follows it.
            return true;
        });
    }
}
