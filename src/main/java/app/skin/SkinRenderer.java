/*
 * Copies fixed rectangles out of a skin bitmap. The crop methods return single face areas, and
 * renderFront copies twelve areas onto a 16x32 canvas and enlarges it. Both paths check each
 * rectangle against the skin size, so a smaller skin yields transparent areas instead of an
 * exception.
 */
package app.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/** Cuts the front faces of a 64x64 skin and renders its flat front view. */
public final class SkinRenderer {
    private SkinRenderer() {
    }

    /** The w x h area at (x, y), or a transparent bitmap where the skin has no such area. */
    private static Bitmap crop(Bitmap skin, int x, int y, int w, int h) {
        // Only the right and bottom edges are checked; x and y are always non-negative constants
        // here.
        if (x + w <= skin.getWidth() && y + h <= skin.getHeight()) {
            return Bitmap.createBitmap(skin, x, y, w, h);
        }
        // A new ARGB_8888 bitmap starts fully transparent, so the caller always gets a w x h
        // result.
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap cropHead(Bitmap skin) {
        return crop(skin, 8, 8, 8, 8);
    }

    public static Bitmap cropHeadOverlay(Bitmap skin) {
        return crop(skin, 40, 8, 8, 8);
    }

    public static Bitmap cropBody(Bitmap skin) {
        return crop(skin, 20, 20, 8, 12);
    }

    public static Bitmap cropBodyOverlay(Bitmap skin) {
        return crop(skin, 20, 36, 8, 12);
    }

    public static Bitmap cropRightArmOverlay(Bitmap skin) {
        return crop(skin, 44, 36, 4, 12);
    }

    public static Bitmap cropLeftArmOverlay(Bitmap skin) {
        return crop(skin, 52, 52, 4, 12);
    }

    public static Bitmap cropRightLegOverlay(Bitmap skin) {
        return crop(skin, 4, 36, 4, 12);
    }

    public static Bitmap cropLeftLegOverlay(Bitmap skin) {
        return crop(skin, 4, 52, 4, 12);
    }

    /** Front view 16x32 (head, body, arms, legs with their overlays), scaled x8 without filtering. */
    public static Bitmap renderFront(Bitmap skin) {
        Bitmap front = Bitmap.createBitmap(16, 32, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(front);
        // Each pair draws the base layer and then its overlay at the same target, so the overlay
        // covers it. Head goes to (4,0), body to (4,8), arms to x 0 and 12, legs to (4,20) and
        // (8,20).
        draw(c, skin, 8, 8, 8, 8, 4, 0);
        draw(c, skin, 40, 8, 8, 8, 4, 0);
        draw(c, skin, 20, 20, 8, 12, 4, 8);
        draw(c, skin, 20, 36, 8, 12, 4, 8);
        draw(c, skin, 44, 20, 4, 12, 0, 8);
        draw(c, skin, 44, 36, 4, 12, 0, 8);
        draw(c, skin, 36, 52, 4, 12, 12, 8);
        draw(c, skin, 52, 52, 4, 12, 12, 8);
        draw(c, skin, 4, 20, 4, 12, 4, 20);
        draw(c, skin, 4, 36, 4, 12, 4, 20);
        draw(c, skin, 20, 52, 4, 12, 8, 20);
        draw(c, skin, 4, 52, 4, 12, 8, 20);
        // 16x32 to 128x256 is exactly x8, and filter false keeps the texel edges sharp.
        return Bitmap.createScaledBitmap(front, 128, 256, false);
    }

    private static void draw(Canvas c, Bitmap skin, int x, int y, int w, int h, int toX, int toY) {
        // Areas past the skin's edge are skipped and left transparent; a 64x32 skin keeps only the
        // five areas that end by row 32.
        if (x + w <= skin.getWidth() && y + h <= skin.getHeight()) {
            c.drawBitmap(skin, new Rect(x, y, x + w, y + h), new Rect(toX, toY, toX + w, toY + h), null);
        }
    }
}
