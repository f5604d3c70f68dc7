/*
 * Maps each touch on the skin editor's face image to a texel, writes the colour into the skin
 * bitmap and into the 6x-enlarged foreground held by the shared BelbeNexController, and saves
 * history once the finger lifts.
 */
package app.selbezo.ui;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

import ru.quavilio.hag_selbezo.customview.BelbeNex;

/** Touch on the skin editor image: kind 1 paints the texel with the selected colour, kind 0 erases it. */
public final class PaintTouchListener implements View.OnTouchListener {
    public final BelbeNexController painter;
    /**
     * Any value other than 1 erases, because onTouch tests only for 1.
     */
    public final int kind;

    public PaintTouchListener(BelbeNexController painter, int kind) {
        this.painter = painter;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        BelbeNexController p = painter;
        int tx = texelX(p, event);
        int ty = texelY(p, event);
        if (tx >= 0 && ty >= 0) {
            paint(p, tx, ty, kind == 1 ? p.selectedColor : Color.TRANSPARENT);
        }
        // A history entry holds the state after an edit (as the fill tool's), so a stroke is
        // recorded once it ends.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            p.saveHistory();
        }
        // The event is consumed only while a view is attached; returning false on ACTION_DOWN
        // would stop the gesture's later MOVE and UP events from arriving.
        return p.view != null;
    }

    /**
     * Texel column under the touch, or -1 outside the face. The face is drawn from the view's top-left
     * corner at 6 px a texel, the steps of EditorGridImageView's grid.
     */
    static int texelX(BelbeNexController p, MotionEvent event) {
        return texel(p, event.getX(), p.foreground == null ? 0 : p.foreground.getWidth());
    }

    static int texelY(BelbeNexController p, MotionEvent event) {
        return texel(p, event.getY(), p.foreground == null ? 0 : p.foreground.getHeight());
    }

    private static int texel(BelbeNexController p, float at, int size) {
        // The int cast binds before the division, so x = 17.9 becomes 17 and then texel 2. A null
        // view or skinBitmap, or a null foreground (size 0), gives -1, so paint is only reached
        // with all three set.
        return p.view != null && p.skinBitmap != null && at >= 0 && at < size ? (int) at / 6 : -1;
    }

    /** Writes one texel into the skin at the face offset and into the 6x6 block of the foreground. */
    static void paint(BelbeNexController p, int tx, int ty, int color) {
        p.skinBitmap.setPixel(p.offsetX + tx, p.offsetY + ty, color);
        // pixelBuffer must hold at least 36 ints, the 6x6 block that setPixels reads with stride
        // 6.
        Arrays.fill(p.pixelBuffer, color);
        p.foreground.setPixels(p.pixelBuffer, 0, 6, tx * 6, ty * 6, 6, 6);
        p.isDirty = true;
        p.view.setForeground(p.foreground);
        ((BelbeNex) p.view).refreshImage();
    }
}
