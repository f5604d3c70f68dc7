/*
 * RecyclerView holder whose item view is the TextView itself, kept in a field so binding can set
 * text directly.
 */
package logs;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One line of the debug log list. */
public class LogViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public LogViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
