/*
 * Implements the colorize tool of the skin editor: each press or drag maps the touch to a texel
 * through PaintTouchListener, blends that texel's colour with the selected colour, and paints the
 * result. Lifting the finger saves one history entry.
 */
package app.selbezo.ui;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/** Colorize tool of the skin editor: tints the touched texel halfway toward the selected colour. */
public final class ColorizeTouchListener implements View.OnTouchListener {
    public final BelbeNexController painter;

    public ColorizeTouchListener(BelbeNexController painter) {
        this.painter = painter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        BelbeNexController p = painter;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            // The stroke ends: its result becomes one history entry.
            p.saveHistory();
            return p.view != null;
        }
        int tx = PaintTouchListener.texelX(p, event);
        int ty = PaintTouchListener.texelY(p, event);
        // Touches that map outside the texture give negative texel coordinates. These, and actions
        // other than down or move, paint nothing and are consumed only while the controller has a
        // view.
        if (tx < 0 || ty < 0 || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE)) {
            return p.view != null;
        }
        int old = p.skinBitmap.getPixel(p.offsetX + tx, p.offsetY + ty);
        if (Color.alpha(old) == 0) {
            return true;
        }
        PaintTouchListener.paint(p, tx, ty, tint(old, p.selectedColor));
        return true;
    }

    /** old halfway toward c, keeping old's alpha (so an empty texel stays empty). */
    public static int tint(int old, int c) {
        // Each channel is averaged with integer division. For example, old red 200 and chosen red
        // 101 give (200 + 101) / 2 = 150, rounded down.
        return Color.argb(Color.alpha(old), (Color.red(old) + Color.red(c)) / 2,
                (Color.green(old) + Color.green(c)) / 2, (Color.blue(old) + Color.blue(c)) / 2);
    }
}
