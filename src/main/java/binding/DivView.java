/*
 * Tracks bound children in a LinkedHashMap, so iteration follows registration order; registering a
 * view again replaces its div but keeps its first position.
 */
package binding;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import model.DivElement;

/** Host view of a div layout: its bound children by view. */
public class DivView {
    public boolean complexRebindInProgress;
    public Object releaseViewVisitor;
    public final Map<View, DivElement> children = new LinkedHashMap<>();

    public void registerChild(View view, DivElement div) {
        children.put(view, div);
    }
}
