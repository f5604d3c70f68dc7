/*
 * One class serves two uses, chosen by the constructor. The (kind, context) form leaves first,
 * action and flag at their defaults; the other form leaves context null. kind is final and set by
 * both, while the other fields stay public and can be reassigned.
 */
package params;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

// Kind 11: backend factory lookup by name; kinds 4 and 5: view binding of two text views (first, action).
public class ProductParamsBuilder {
    public final int kind;
    public Context context;
    public Object first;
    public Object action;
    public boolean flag;

    public ProductParamsBuilder(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    public ProductParamsBuilder(Object first, Object action, int kind, boolean flag) {
        this.first = first;
        this.action = action;
        this.kind = kind;
        this.flag = flag;
    }

    // No transport backend is bundled, so no name has a factory.
    public CctBackendFactory getFactory(String name) {
        return null;
    }
}
