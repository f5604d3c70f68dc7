/*
 * Draws its bitmap stretched to the bounds when there is one. Otherwise it draws the placeholder,
 * and with neither it draws nothing. dirty is cleared after every draw.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** Shows a placeholder until its bitmap is set. */
public class LoadingDrawable extends Drawable {
    public Bitmap bitmap;
    public Drawable placeholder;
    public boolean dirty;

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, getBounds(), null);
        } else if (placeholder != null) {
            // The placeholder gets this drawable's bounds on every draw, so it follows size
            // changes without a separate callback.
            placeholder.setBounds(getBounds());
            placeholder.draw(canvas);
        }
        // dirty is cleared even when nothing was drawn. It therefore only means that no draw pass
        // has run since it was last set.
        dirty = false;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
