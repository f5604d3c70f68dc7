/*
 * Canvas whose four-float clipRect does no clipping and always reports a non-empty clip.
 */
package app.imageeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class NoClipCanvas extends Canvas {
    @Override
    public final boolean clipRect(float f, float f2, float f3, float f4) {
        return true;
    }

    public NoClipCanvas(Bitmap bitmap) {
        super(bitmap);
    }
}
