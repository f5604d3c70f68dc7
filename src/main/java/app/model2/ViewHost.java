/*
 * Contract for finding views by key, binding items with a state, and setting labels.
 */
package app.model2;

import android.view.View;

public interface ViewHost {
    View findView(String str);

    void bindItem(String str, ViewItem item, int state);

    void setLabel(int id, String text);
}
