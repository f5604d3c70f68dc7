/*
 * Immutable holder of a Context, a font provider and a factory. The last two are typed Object, so
 * users cast them.
 */
package a1;

import android.content.Context;

/** Font-request configuration: context, font provider and loader factory. */
public class d_2 {
    public final Context context;
    public final Object fontProvider;
    public final Object factory;

    public d_2(Context context, Object fontProvider, Object factory) {
        this.context = context;
        this.fontProvider = fontProvider;
        this.factory = factory;
    }
}
