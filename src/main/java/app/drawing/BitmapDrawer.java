/*
 * Pairs a typeface with an untyped metadata object, and offers static helpers for strings and
 * bitmaps. The string helpers append to the caller's builder and return its whole contents, not
 * just the part they added. drawOverlay draws once and appends once. Callers that fill lists
 * through it can count on exactly one new entry per call.
 */
package app.drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;

import java.util.ArrayList;

/** Drawing and string helpers; an instance pairs a typeface with its emoji metadata. */
public final class BitmapDrawer {
    public final Typeface typeface;
    public final Object metadata;

    public BitmapDrawer(Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }

    /**
     * Example: a builder holding "x", given 5 and ')', returns "x5)" and keeps that text for later
     * appends.
     */
    public static String appendAndClose(StringBuilder sb, int value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /** Draws overlay through matrix onto canvas, then appends result (the canvas's bitmap) to out. */
    public static void drawOverlay(Canvas canvas, Bitmap overlay, Matrix matrix, ArrayList out, Bitmap result) {
        canvas.drawBitmap(overlay, matrix, null);
        out.add(result);
    }
}
