/*
 * Keeps a sticker's unscaled rect from its offset and bitmap size and builds a matrix that scales
 * and rotates about that rect's centre. On each draw the bitmap corners are mapped through the
 * matrix to place the close and rotate hit areas. These areas are recomputed even when the sticker
 * is not selected, so touch code sees rects from the last draw; only the frame and icons depend on
 * selected.
 */
package stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

// A sticker placed on an editor layer: its bitmap, position, scale, rotation and hit areas.
public class StickerItem {
    public Bitmap bitmap;
    public int offsetX;
    public int offsetY;
    public final Rect bounds = new Rect();
    public final RectF rotateArea = new RectF();
    public final RectF closeArea = new RectF();
    public float scale = 1.0f;
    public float rotation;
    public boolean selected;
    /**
     * White 4 px stroke for the selection frame, set up once in the constructor.
     */
    private final Paint framePaint = new Paint();

    public StickerItem() {
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4.0f);
    }

    // Puts the bitmap in the middle of a view of the given size.
    public void setContent(Bitmap bitmap, int viewWidth, int viewHeight) {
        this.bitmap = bitmap;
        // Example: view 1080 wide and bitmap 200 wide give offsetX 440; a bitmap wider than the
        // view gives a negative offset.
        offsetX = (viewWidth - bitmap.getWidth()) / 2;
        offsetY = (viewHeight - bitmap.getHeight()) / 2;
        updateBounds();
    }

    public void updateBounds() {
        // Without a bitmap the previous rect is kept.
        if (bitmap != null) bounds.set(offsetX, offsetY, offsetX + bitmap.getWidth(), offsetY + bitmap.getHeight());
    }

    // The matrix mapping the bitmap onto the view (scaled and rotated about the sticker's centre).
    public Matrix getMatrix() {
        // Refreshed first so the matrix follows any offset change since the last call.
        updateBounds();
        Matrix matrix = new Matrix();
        // Translate, then scale, then rotate, each about the unscaled rect's centre, so the centre
        // stays put: a 100x50 rect at (0,0) with scale 2 keeps its centre at (50,25).
        matrix.postTranslate(bounds.left, bounds.top);
        matrix.postScale(scale, scale, bounds.exactCenterX(), bounds.exactCenterY());
        matrix.postRotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        return matrix;
    }

    public void draw(Canvas canvas, Context context, Bitmap closeIcon, Bitmap rotateIcon) {
        if (bitmap == null) return;
        Matrix matrix = getMatrix();
        canvas.drawBitmap(bitmap, matrix, null);
        // Corners of the transformed bitmap: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left.
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] pts = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(pts);
        // Half the close icon's width sizes both hit squares; without an icon 64 px is assumed,
        // giving 32.
        float half = (closeIcon != null ? closeIcon.getWidth() : 64) / 2.0f;
        closeArea.set(pts[0] - half, pts[1] - half, pts[0] + half, pts[1] + half);
        // The rotate area is centred on the bottom-right corner, the close area on the top-left
        // one.
        rotateArea.set(pts[4] - half, pts[5] - half, pts[4] + half, pts[5] + half);
        if (!selected) return;
        // (i + 2) % 8 wraps the last corner back to the first, closing the frame.
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(pts[i], pts[i + 1], pts[(i + 2) % 8], pts[(i + 3) % 8], framePaint);
        }
        if (closeIcon != null) canvas.drawBitmap(closeIcon, closeArea.left, closeArea.top, null);
        if (rotateIcon != null) canvas.drawBitmap(rotateIcon, rotateArea.left, rotateArea.top, null);
    }
}
