/*
 * Renders the text in its colours into a new bitmap that becomes the sticker content. The
 * constructor centres it in the view; later text or colour changes re-render and re-centre it on
 * the old centre, keeping scale and rotation.
 */
package stickers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

// A text sticker: the text is drawn into the sticker bitmap.
public class TextStickerItem extends StickerItem {
    public String text;
    public int textColor = Color.WHITE;
    public int backgroundColor = Color.TRANSPARENT;

    public TextStickerItem(Bitmap closeIcon, Bitmap rotateIcon, String text, int viewWidth, int viewHeight) {
        this.text = text;
        setContent(renderText(text, textColor, backgroundColor), viewWidth, viewHeight);
    }

    // Replaces the text and redraws the bitmap, keeping the sticker's centre.
    public void setText(String text) {
        this.text = text;
        redraw();
    }

    public void setColors(int textColor, int backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        redraw();
    }

    void redraw() {
        // The centre is read before the bitmap is replaced, while bounds still describe the old
        // one; e.g. centre (540,300) with a new 300-wide bitmap gives offsetX 390.
        int cx = bounds.centerX(), cy = bounds.centerY();
        bitmap = renderText(text, textColor, backgroundColor);
        offsetX = cx - bitmap.getWidth() / 2;
        offsetY = cy - bitmap.getHeight() / 2;
        updateBounds();
    }

    static Bitmap renderText(String text, int textColor, int backgroundColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(64.0f);
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Measured advance plus 10 px padding on each side, at least 1, so an empty string still
        // yields a valid bitmap.
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)) + 20);
        // Height spans ascent to descent plus the same 20 px padding.
        int height = Math.max(1, (int) Math.ceil(fm.descent - fm.ascent) + 20);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        // Ascent is negative, so a baseline at 10 - ascent puts the top of the text 10 px below
        // the edge.
        canvas.drawText(text, 10, 10 - fm.ascent, paint);
        return bitmap;
    }
}
