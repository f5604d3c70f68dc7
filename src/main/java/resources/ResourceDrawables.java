/*
 * Forwards to Context.getDrawable with the given id, so an unknown id raises
 * Resources.NotFoundException.
 */
package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

// Drawable lookup by resource id.
public class ResourceDrawables {
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
