package app.imageeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class TextBitmapView extends AppCompatTextView {
    public Bitmap overlayBitmap;
    public NoClipCanvas overlayCanvas;

    // Text is drawn into an offscreen canvas that ignores clipping, then copied onto the view.
    @Override
    public final void onDraw(Canvas canvas) {
        // The offscreen bitmap is cleared each frame so earlier text does not stay under the new
        // text. onSizeChanged must have run first to create it.
        overlayCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        super.onDraw(overlayCanvas);
        canvas.drawBitmap(overlayBitmap, 0.0f, 0.0f, null);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The bitmap is reallocated only on a real size change. createBitmap throws for a zero
        // width or height, so each side is at least 1.
        if (!(w == oldw && h == oldh)) {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
            overlayBitmap = bitmap;
            overlayCanvas = new NoClipCanvas(bitmap);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public TextBitmapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
