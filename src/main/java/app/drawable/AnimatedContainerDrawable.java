/*
 * A drawable whose animate call only stores its argument in animating. Drawing, alpha and colour
 * filter calls have no effect on it.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class AnimatedContainerDrawable extends Drawable {
    public boolean animating;

    public void animate(boolean start) {
        animating = start;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    /**
     * TRANSLUCENT tells the framework that this drawable may blend with whatever lies behind it.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
