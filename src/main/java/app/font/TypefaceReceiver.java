/*
 * Subclasses implement both callbacks: onTypefaceLoaded when a typeface arrives, and onResult with
 * an integer reason.
 */
package app.font;

import android.graphics.Typeface;

/** Receives the result of a font request: the typeface, or the failure reason. */
public abstract class TypefaceReceiver {
    public abstract void onTypefaceLoaded(Typeface typeface);

    public abstract void onResult(int reason);
}
